/*
 * Checks pickups that the script places, with entry {3,0} for the first and {3,1} for the timed
 * one. Moving the player onto a pickup applies its effects, removes it and moves the script on. A
 * timed pickup holds its effect for a set number of frames and then restores it. The tests move
 * the player by setting position and target together, then run frames.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class PickupTest extends GameTest
{
	/** The game with its pickups started, as the end of the opening starts them. */
	private static GameState pickups()
	{
		GameState game=startGame();
		// Clearing first leaves only the pickup entry running, so earlier script rows cannot
		// interfere.
		game.clearItems();
		game.addItem(new byte[]{3,0});
		return game;
	}

	private static void standOn(GameState game,int x,int y)
	{
		// The target is set along with the position so the player does not walk back toward an old
		// target.
		game.player.x=game.player.targetX=Engine.scale(x);
		game.player.y=game.player.targetY=Engine.scale(y);
	}

	@Test
	public void anInstantPickupGivesEachActionItsParamOnceAndHandsOn()
	{
		GameState game=pickups();
		UnitSprite purse=game.resources[0];
		standOn(game,120,330);
		frames(5);
		assertEquals(10,game.effects.health);
		assertEquals("the second action takes the second param",50,game.effects.gold);
		assertNull("the purse is gone",game.resources[0]);
		assertTrue("the script goes on",running(game,game.itemGrid[3][1]));
		assertFalse(running(game,game.itemGrid[3][0]));
		assertNotSame(purse,game.resources[1]);
	}

	@Test
	public void aTimedPickupHoldsItsEffectForItsDuration()
	{
		GameState game=pickups();
		game.clearItems();
		// The purse is dropped so that only the timed pickup can be touched.
		game.resources[0]=null;
		game.addItem(new byte[]{3,1});
		standOn(game,440,130);
		frames(1);
		assertEquals(200,game.effects.speed);
		// The player steps off the pickup so it is not taken again while the duration runs.
		standOn(game,280,240);
		// Speed stays at 200 for adjust(3000) frames, then returns to 100 within two more frames
		// and leaves the scheduler empty.
		frames(Engine.adjust(3000));
		assertEquals("still fast",200,game.effects.speed);
		frames(2);
		assertEquals(100,game.effects.speed);
		assertTrue(game.scheduler.isEmpty());
		assertNull(game.resources[0]);
	}

	@Test
	public void aPickupNotTouchedStaysPut()
	{
		GameState game=pickups();
		UnitSprite purse=game.resources[0];
		frames(50);
		assertSame(purse,game.resources[0]);
		assertEquals(0,game.effects.gold);
		assertTrue(running(game,game.itemGrid[3][0]));
	}
}
