package unnamed;

import java.awt.event.KeyEvent;
import org.junit.Before;

/** Starts each test with an empty screen stack, no music and music switched on. */
public abstract class GameTest
{
	@Before
	public void resetEngine()
	{
		Engine.screens.removeAllElements();
		Engine.resumeGame();
		Engine.settings().soundState=0;
	}

	static void press(int key)
	{
		Engine.keyPressed(key,KeyEvent.CHAR_UNDEFINED);
		Engine.keyReleased(key,KeyEvent.CHAR_UNDEFINED);
	}

	static void frames(int n)
	{
		for(int i=0;i<n;i++)
			Engine.step();
	}

	/** The game as a player reaches it: the prompt, answered no. */
	static GameState startGame()
	{
		Engine.pushScreens(new Screen[]{new SoundPrompt()});
		press(KeyEvent.VK_F2);
		return (GameState)Engine.top();
	}

	static boolean running(GameState game,Component command)
	{
		for(int i=0;i<game.items.length;i++)
			if(game.items[i]==command)
				return true;
		return false;
	}
}
