/*
 * Builds a width-by-height tile grid from flat arrays stored row-major as map[j + i*height],
 * overlays tiles from map objects, and draws the visible collision and ground layers. Each cell
 * holds one or two shorts: entry 0 is the map's own tile, and entry 1, when present, is the tile
 * of the object covering that cell. The getters return the last entry, so object tiles win, and
 * removeObject trims cells back to entry 0. -128 marks an empty cell throughout.
 */
package unnamed;

import java.util.Vector;

public class TileMap extends MapBase
{
	/**
	 * Sizes are in scaled units; draw converts them with Engine.toScreen.
	 */
	public static final int TILE_WIDTH=Engine.scale(40);
	public static final int TILE_HEIGHT=Engine.scale(40);
	
	private short[][][] collisionLayer,groundLayer,decorLayer;
	private Image[] mapSprites;
	public short width,height;
	public int originX,originY;
	private MapObject[] objects;
	
	private GameState owner;
	
	public TileMap(GameState owner,short w,short h,int x,int y,short[] groundLayer,short[] decorLayer,short[] collisionLayer)
	{
		this.owner=owner;
		Vector mapTiles=new Vector();
		width=w;height=h;
		originX=x;originY=y;
		
		short i,j;
		int t;
		
		// Objects must exist before the layers are built, because getTileValue reads them to add
		// the second cell entry. The mapTiles vector is also passed to every MapObject.
		loadObjects(mapTiles);
				
		short[] map=null;

		if(groundLayer!=null)
		{
			map=groundLayer;
			this.groundLayer=new short[width][height][];
			for(i=0;i<this.groundLayer.length;i++){
				for(j=0;j<this.groundLayer[i].length;j++){
					// a cell covered by an object keeps the object's tile as second entry
					if((t=getTileValue(0,i,j))!=-128){
						this.groundLayer[i][j]=new short[2];
						this.groundLayer[i][j][1]=(short)t;						
					}else{
						this.groundLayer[i][j]=new short[1];
					}
					
					// With height 10, cell (2,3) reads map[23].
					this.groundLayer[i][j][0]=map[j+(i*height)];
					if(this.groundLayer[i][j][0]==0)
					{
						// 0 means no tile. Any other value has 10 subtracted and is passed through
						// registerTile, and draw uses the returned value as an index into
						// mapSprites.
						this.groundLayer[i][j][0]=-128;
					}else{
						this.groundLayer[i][j][0]=(short)(this.groundLayer[i][j][0]-10);
						this.groundLayer[i][j][0]=Engine.registerTile(mapTiles,this.groundLayer[i][j][0]);
					}
				}
			}
		}else{
			this.groundLayer=null;
		}


		if(collisionLayer!=null)
		{
			map=collisionLayer;
			this.collisionLayer=new short[width][height][];
			for(i=0;i<this.collisionLayer.length;i++){
				for(j=0;j<this.collisionLayer[i].length;j++){
					this.collisionLayer[i][j]=new short[1];
					this.collisionLayer[i][j][0]=map[j+(i*height)];
					if(this.collisionLayer[i][j][0]==0)
					{
						this.collisionLayer[i][j][0]=-128;
					}else{
						this.collisionLayer[i][j][0]=(short)(this.collisionLayer[i][j][0]-10);
						this.collisionLayer[i][j][0]=Engine.registerTile(mapTiles,this.collisionLayer[i][j][0]);
					}
				}
			}
		}else{
			this.collisionLayer=null;
		}


		
		// One image is created per entry collected in mapTiles by the objects and the ground and
		// collision layers. Decor values never go through registerTile.
		mapSprites=new Image[mapTiles.size()];
		for(i=0;i<mapSprites.length;i++)
		{

			mapSprites[i]=Engine.loadImage("map_"+((Short)mapTiles.elementAt(i)).shortValue(),1,1);
		}
		
		
		if(decorLayer!=null)
		{
			map=decorLayer;
			this.decorLayer=new short[width][height][];
			for(i=0;i<this.decorLayer.length;i++){
				for(j=0;j<this.decorLayer[i].length;j++){
					if((t=getTileValue(1,i,j))!=-128){
						this.decorLayer[i][j]=new short[2];
						this.decorLayer[i][j][1]=(short)t;						
					}else{
						this.decorLayer[i][j]=new short[1];
					}
				
					this.decorLayer[i][j][0]=map[j+(i*height)];
					if(this.decorLayer[i][j][0]==0)
					{
						this.decorLayer[i][j][0]=-128;
					}else{
						// Decor values are only decremented by one, so 5 becomes 4.
						this.decorLayer[i][j][0]--;
					}
				}
			}
		}else{
			this.decorLayer=null;
		}
	}

	private void loadObjects(Vector mapTiles)
	{
		objects=null;
		Arguments data=Engine.findArguments("tile_obj");
		if(data==null)
			return;

		int n=data.size();
		objects=new MapObject[n];
		for(int i=0;i<n;i++){
			objects[i]=new MapObject(owner, (Arguments)data.get(i), mapTiles);
		}
	}

	public final short getCollision(int x,int y)
	{
		if(collisionLayer==null)
			return -128;

		// Coordinates are not range-checked; values outside the grid throw
		// ArrayIndexOutOfBoundsException.
		return collisionLayer[x][y][0];
	}
	
	public final short getGround(int x,int y)
	{
		if(groundLayer==null)
			return -128;

		// The last entry is the object's tile when an object covers the cell, otherwise the map's
		// own tile.
		return groundLayer[x][y][groundLayer[x][y].length-1];
	}

	public final short getDecor(int x,int y)
	{
		if(decorLayer==null)
			return -128;

		return decorLayer[x][y][decorLayer[x][y].length-1];
	}
	
	/**
	 * Horizontal offset is 0 for every value.
	 */
	public final int getOffsetX(short val)
	{
		return 0;
	}

	/**
	 * If TILE_HEIGHT is 40, values 2 and 5 give 10, value 4 gives 20, and any other value gives 0.
	 */
	public final int getOffsetY(short val)
	{
		int result=0;

		switch(val)
		{
			case 0x2:
			case 0x5:
				result=TILE_HEIGHT/4;
			break;
				
			case 0x4:
				result=TILE_HEIGHT/2;
			break;

		}
		return result;
	}
		
	/**
	 * Only value 5 halves the width; every other value gets the full tile width.
	 */
	public final int getSpriteWidth(short val)
	{
		int result=TILE_WIDTH;

		switch(val)
		{
			case 0x5:
				result=TILE_WIDTH/2;
			break;
		}
		return result;
	}

	public final int getSpriteHeight(short val)
	{
		int result=TILE_HEIGHT;

		switch(val)
		{
			case 0x2:
			case 0x5:
				result=TILE_HEIGHT*3/4;
			break;
				
			case 0x4:
			case 0x3:
				result=TILE_HEIGHT/2;
			break;
		}
		return result;
	}

	public final void removeObjectAt(int n)
	{
		removeObject(objects[n]);
	}

	public final void removeObject(MapObject obj)
	{
		int n=0;
		for(int i=0;i<objects.length;i++)
		{
			if(objects[i]!=null)
			{
				if(objects[i]==obj)
				{
					// drop the object's tiles from the cells it covered
					short x=objects[i].row,y=objects[i].col,h=objects[i].rows,w=objects[i].cols;
					int k,l;
					short t,t2;
					// k walks the object's rows and l its columns, and each cell is rebuilt with
					// only entry 0, dropping the object's tile.
					for(k=x;k<x+h;k++){
						for(l=y;l<y+w;l++){
							if(groundLayer!=null){
								t=groundLayer[k][l][0];
								groundLayer[k][l]=new short[1];
								groundLayer[k][l][0]=t;
							}
							if(decorLayer!=null){
								t2=decorLayer[k][l][0];
								decorLayer[k][l]=new short[1];
								decorLayer[k][l][0]=t2;
							}
						}
					 }

					// n counts the objects that remain; once none are left, objects becomes null
					// and findObject returns null straight away.
					objects[i]=null;
					continue;
				}
				n++;
			}
		}
		
		if(n<1){
			objects=null;
		}
	}

	/**
	 * Returns the first object whose rectangle of rows and columns contains the cell, so with
	 * overlapping objects the earlier one wins.
	 */
	public final MapObject findObject(int row, int col)
	{
		if(objects==null)
			return null;
		short x=0,y=0,h=0,w=0;


		for(int i=0;i<objects.length;i++)
		{
			if(objects[i]!=null)
			{
				x=objects[i].row;
				y=objects[i].col;
				h=objects[i].rows;
				w=objects[i].cols;
				if(row >=x && row <x+h && col>=y && col<y+w)
				{
					return objects[i];
				}
			}
		}
		return null;
	}
	
	/**
	 * Called only from the constructor, after loadObjects has filled objects and before any
	 * removal. A cell covered by no object, or a layer other than 0 or 1, yields -128.
	 */
	private short getTileValue(int layer, int row, int col)
	{
		if(objects==null)
			return -128;

		short x=0,y=0,h=0,w=0;

		for(int i=0;i<objects.length;i++)
		{
				x=objects[i].row;
				y=objects[i].col;
				h=objects[i].rows;
				w=objects[i].cols;
				if(row >=x && row <x+h && col>=y && col<y+w)
				{
					switch(layer)
					{
						case 0:return objects[i].groundValue(row,col);
						case 1: return objects[i].decorValue(row,col);

					}			
				}
			
		}
		return -128;		
	}
	
	public final void draw(int X,int Y)
	{				
		final int x=Engine.toScreen(X);		
		final int y=Engine.toScreen(Y);
		
		int tile_width=Engine.toScreen(TILE_WIDTH);
		int tile_height=Engine.toScreen(TILE_HEIGHT);
		int i,j,firstRow;
		int firstCol, endCol;
		
		// visible column range
		firstCol=-x/(tile_width);
		endCol=362-x;
		// The end column is rounded up. With x = -100 and 40-pixel tiles, firstCol is 2 and endCol
		// is 462/40 rounded up, 12.
		endCol=endCol/tile_width+((endCol%tile_width==0)?0:1);
			
				if(firstCol<0)
					firstCol=0;
				// Columns index the second dimension, whose length is height, so height caps the
				// column range.
				if(endCol>height)
					endCol=height;
			

		// visible row range
		firstRow=-Y/TILE_HEIGHT;
		int endRow=0;
		if(firstRow<0)
			firstRow=0;
			
		endRow=(360-y)%tile_height==0?0:1;
		// Like endCol, the row end is rounded up and capped at width.
		endRow=(360-y)/tile_height+endRow;
		if(endRow>width)
			endRow=width;
			
		// Collision tiles are drawn first and ground tiles over them; the decor layer is not drawn
		// here.
		if(collisionLayer!=null)
		{
			for(i=firstRow;i<endRow;i++)
			{
				for(j=firstCol;j<endCol;j++)
				{
					short n=getCollision(i,j);
					if(n!=-128){
						// n is an index into mapSprites as returned by registerTile.
						Engine.drawImage(mapSprites[n],x+j*(tile_width),y+i*(tile_height));
					}
				}
			}
		}
				
		if(groundLayer!=null)
		{

			for(i=firstRow;i<endRow;i++)
			{
				for(j=firstCol;j<endCol;j++)
				{
					short n=getGround(i,j);
					if(n!=-128)
					{
						Engine.drawImage(mapSprites[n],x+j*(tile_width),y+i*(tile_height));
					}
				}
			}
		}
	}
}
