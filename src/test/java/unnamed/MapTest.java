/*
 * Tests TileMap and the player's walk. An 8 x 9 map built in code checks what each cell's layers
 * and objects read back and how far draw paints when the map is shifted; the castle level checks
 * that the arrow keys move the player until a wall stops it.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.junit.Test;

public class MapTest extends GameTest
{
	private static final int ROWS=8,COLS=9;

	/** Ground tile 1 everywhere but (0, 0); decor 2 at (1, 1); collision tile 3 at (3, 3). */
	private static TileMap smallMap(GameState game)
	{
		// Values are coded as the level data codes them: ground 11 reads back as 1, decor 3 as 2
		// (one less), and 0 leaves the cell empty (-128).
		short[] ground=new short[ROWS*COLS],decor=new short[ROWS*COLS],collision=new short[ROWS*COLS];
		java.util.Arrays.fill(ground,(short)11);
		ground[0]=0;
		decor[1*COLS+1]=3;
		collision[3*COLS+3]=13;
		return new TileMap(game,(short)ROWS,(short)COLS,0,0,ground,decor,collision);
	}

	@Test
	public void layersAndObjectsGiveTheCellsTiles()
	{
		GameState game=startGame();
		TileMap map=smallMap(game);
		// tile_obj: a rug (rows 6-7, cols 5-8) of ground tile 4, registered first, and a table
		// (row 2, cols 6-7) with decor 5 and no ground of its own.
		assertEquals(-128,map.getGround(0,0));
		assertEquals(1,map.getGround(0,1));
		assertEquals(2,map.getDecor(1,1));
		assertEquals(-128,map.getDecor(0,1));
		assertEquals(2,map.getCollision(3,3));
		assertEquals(-128,map.getCollision(3,4));

		MapObject rug=map.findObject(7,8);
		assertNotNull(rug);
		assertNull(map.findObject(5,5));
		assertEquals("the rug's tile stands in",0,map.getGround(6,5));
		assertEquals("the table's decor stands in",5,map.getDecor(2,6));
		assertEquals("the table lets the ground show",1,map.getGround(2,6));

		map.removeObject(rug);
		assertEquals("the cell is given back",1,map.getGround(6,5));
		assertNull(map.findObject(7,8));
		assertSame(map.findObject(2,7),map.findObject(2,6));

		short[] ground=new short[ROWS*COLS];
		// Null decor and collision layers are accepted; the rug from tile_obj still loads and can
		// be removed.
		TileMap bare=new TileMap(game,(short)ROWS,(short)COLS,0,0,ground,null,null);
		bare.removeObject(bare.findObject(7,8));
		assertEquals("a map without decor gives the cell back too",-128,bare.getGround(6,5));
	}

	@Test
	public void drawPaintsOnlyTheVisibleCellsOfTheMap()
	{
		TileMap map=smallMap(startGame());
		int floor=Engine.loadImage("map_1").data.getRGB(0,0);
		// Colour 0 has no alpha byte, so fillRect first paints the whole buffer opaque black.
		Engine.fillRect(0,0,0,362,360);
		// The map is 360 x 320 pixels; moved 100 left and 40 up it ends at x 260 and y 280.
		map.draw(Engine.scale(-100),Engine.scale(-40));
		assertEquals(floor,Engine.buffer.getRGB(0,0));
		assertEquals(floor,Engine.buffer.getRGB(259,150));
		assertEquals(floor,Engine.buffer.getRGB(20,279));
		assertNotEquals(floor,Engine.buffer.getRGB(261,100));
		assertNotEquals(floor,Engine.buffer.getRGB(20,281));
	}

	@Test
	public void playerWalksWithTheArrowsAndStopsAtAWall()
	{
		GameState game=startGame();
		// Dropping the running script lets the screen's own input walk the player.
		game.clearItems();
		int y=game.player.y;
		Engine.keyPressed(KeyEvent.VK_LEFT,KeyEvent.CHAR_UNDEFINED);
		frames(1);
		// At speed 100 one frame moves STEP, 4 pixels, so 280 becomes 276.
		assertEquals(Engine.scale(280-4),game.player.x);
		frames(100);
		Engine.keyReleased(KeyEvent.VK_LEFT,KeyEvent.CHAR_UNDEFINED);
		// A hundred frames would cover 400 pixels; the collision check holds it at 40.
		assertEquals("the wall column 0 stops it",Engine.scale(40),game.player.x);
		assertEquals(y,game.player.y);
		assertEquals(-3,game.player.mode);
	}
}
