/*
 * Steps the level's opening script one frame at a time and checks which itemGrid commands are
 * running, where the figures end up and how many frames a move takes. runUntil waits for a given
 * command to start, fails if it has not started within 500 frames, and returns the number of
 * frames it stepped.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScriptTest extends GameTest
{
	private static int runUntil(GameState game,Component command)
	{
		int n=0;
		// The 500-frame cap stops a stalled script from looping forever, and the assertion after
		// it then fails.
		while(!running(game,command)&&n<500)
		{
			frames(1);
			n++;
		}
		assertTrue(running(game,command));
		return n;
	}

	@Test
	public void aMoveHoldsTheScriptUntilTheFigureArrives()
	{
		GameState game=startGame();
		Npc monk=game.npc(0);
		assertTrue(running(game,game.itemGrid[0][0]));
		frames(10);
		assertTrue("still walking",running(game,game.itemGrid[0][0]));
		assertFalse(running(game,game.itemGrid[0][1]));
		// Adds the 10 frames already run to the frames spent waiting for the next command.
		int frames=10+runUntil(game,game.itemGrid[0][1]);
		assertFalse(running(game,game.itemGrid[0][0]));
		assertEquals(Engine.scale(400),monk.y);
		assertEquals("100 px at 4 a frame, then the frame that sees it idle",26,frames);
	}

	@Test
	public void theOpeningPlacesTurnsAndAnimatesThenForks()
	{
		GameState game=startGame();
		// Command [1][0] running means the opening has finished row 0.
		runUntil(game,game.itemGrid[1][0]);
		assertTrue("both branches run at once",running(game,game.itemGrid[1][1]));
		assertFalse(running(game,game.itemGrid[0][6]));
		assertEquals(Engine.scale(280),game.player.x);
		assertEquals(Engine.scale(240),game.player.y);
		assertEquals(-3,game.player.mode);
		Actor guard=game.actors[1];
		assertEquals(1,guard.sprite.path.index);
		assertEquals(1,guard.sprite.frameSpeed);
	}

	@Test
	public void theEndEmptiesSlotsAndUnitsThenThePickupsFollow()
	{
		GameState game=startGame();
		// A stray unit is added so the test can check that the end clears existing units.
		UnitSprite stray=new UnitSprite((byte)0,(byte)0,0,0,null);
		game.addResource(stray);
		runUntil(game,game.itemGrid[3][0]);
		int count=0;
		for(int i=0;i<game.items.length;i++)
			if(game.items[i]!=null)
				count++;
		assertEquals("only the first pickup waits",1,count);
		assertNotSame("the stray unit is gone",stray,game.resources[0]);
		assertNotNull("the purse is placed",game.resources[0]);
		assertNull(game.resources[1]);
		assertEquals(Engine.scale(440),game.actors[1].x);
	}
}
