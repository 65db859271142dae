package unnamed;

import java.util.Vector;

/**
 * A thing on the map (data file tile_obj) covering rows x cols cells from (row, col), with its own
 * ground and decor tiles, coded as the map's layers are: 0 empty, ground + 10, decor + 1.
 */
public class MapObject
{
	public short row,col,rows,cols;
	private final short[] ground,decor;

	/** Arguments: row, col, rows, cols, ground, decor. Its ground tiles are registered here. */
	public MapObject(GameState owner,Arguments arguments,Vector mapTiles)
	{
		row=(Short)arguments.get(0);
		col=(Short)arguments.get(1);
		rows=(Short)arguments.get(2);
		cols=(Short)arguments.get(3);
		ground=(short[])arguments.get(4);
		decor=(short[])arguments.get(5);
		for(int i=0;i<ground.length;i++)
		{
			ground[i]=ground[i]==0?-128:Engine.registerTile(mapTiles,(short)(ground[i]-10));
			decor[i]=decor[i]==0?-128:(short)(decor[i]-1);
		}
	}

	public short groundValue(int r,int c){ return ground[(r-row)*cols+c-col]; }

	public short decorValue(int r,int c){ return decor[(r-row)*cols+c-col]; }
}
