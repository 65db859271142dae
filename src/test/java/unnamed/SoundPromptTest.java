/*
 * Checks the startup sound prompt and the pause on focus loss. F1 answers yes and F2 answers no.
 * Each answer replaces the prompt with the game and sets soundState to 0 or 1, with music on or
 * off to match. Losing focus sets state 2 and stops ticks until focus returns.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.junit.Test;

public class SoundPromptTest extends GameTest
{
	@Test
	public void yesTurnsMusicOnAndOpensTheGame()
	{
		Engine.pushScreens(new Screen[]{new SoundPrompt()});
		frames(3);
		press(KeyEvent.VK_F1);
		assertTrue(Engine.top() instanceof GameState);
		assertEquals(0,Engine.settings().soundState);
		assertNotNull("castle music plays",Engine.music);
	}

	@Test
	public void noTurnsMusicOffAndOpensTheGame()
	{
		// The test starts with sound on and the castle level loaded, so the null music afterwards
		// shows that the no answer turned it off.
		Engine.settings().soundState=0;
		Engine.startLevel("castle",-1);
		Engine.pushScreens(new Screen[]{new SoundPrompt()});
		press(KeyEvent.VK_F2);
		assertTrue(Engine.top() instanceof GameState);
		assertEquals(1,Engine.settings().soundState);
		assertNull(Engine.music);
	}

	@Test
	public void lostFocusPausesTheGameUntilItComesBack()
	{
		GameState game=startGame();
		Engine.setFocus(false);
		assertEquals(2,Engine.getState());
		// The timer is recorded so the test can show that a paused frame does not advance it.
		int timer=game.player.sprite.timer.value;
		frames(1);
		assertEquals("no tick while paused",timer,game.player.sprite.timer.value);
		Engine.setFocus(true);
		frames(1);
		assertEquals(0,Engine.getState());
		assertEquals(timer+1,game.player.sprite.timer.value);
	}
}
