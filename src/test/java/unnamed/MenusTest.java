/*
 * Drives the options menu and the text panel with key presses on the running engine, then checks
 * the screen stack, the sound setting, the music and the scroll offset. F1 opens the options menu
 * over the game. UP and DOWN move the choice, ENTER or a second F1 store it, and F2 closes the
 * menu without storing it. Scroll checks read the menu's private offset by reflection and compare
 * it with a Scrollbar laid out at the same width.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import org.junit.Test;

public class MenusTest extends GameTest
{
	@Test
	public void optionsStoreTheChoiceAndCloseWithoutChangeOnF2()
	{
		GameState game=startGame();
		press(KeyEvent.VK_F1);
		assertTrue(Engine.top() instanceof OptionsMenu);
		press(KeyEvent.VK_UP);
		press(KeyEvent.VK_F2);
		assertSame("F2 closes",game,Engine.top());
		// The setting starts at 1, so UP followed by F2 shows that cancelling keeps it.
		assertEquals("unchanged",1,Engine.settings().soundState);

		// UP then ENTER stores 0, and the music starts with that choice.
		press(KeyEvent.VK_F1);
		press(KeyEvent.VK_UP);
		press(KeyEvent.VK_ENTER);
		assertSame(game,Engine.top());
		assertEquals(0,Engine.settings().soundState);
		assertNotNull("the level's music plays",Engine.music);

		// F1 also confirms, so DOWN then F1 stores 1 and the music stops.
		press(KeyEvent.VK_F1);
		press(KeyEvent.VK_DOWN);
		press(KeyEvent.VK_F1);
		assertSame(game,Engine.top());
		assertEquals(1,Engine.settings().soundState);
		assertNull("the music stops",Engine.music);
	}

	@Test
	public void textPanelScrollsWithinTheTextAndCloses() throws Exception
	{
		GameState game=startGame();
		press(KeyEvent.VK_F2);
		press(KeyEvent.VK_UP);
		assertEquals("stops at the top",0,scrollOffset());
		press(KeyEvent.VK_DOWN);
		// One DOWN press moves the offset by -6, and offsets grow negative as the text moves up.
		assertEquals(-6,scrollOffset());

		// DOWN is held for 200 frames to push the scroll as far as it can go.
		Engine.keyPressed(KeyEvent.VK_DOWN,KeyEvent.CHAR_UNDEFINED);
		frames(200);
		Engine.keyReleased(KeyEvent.VK_DOWN,KeyEvent.CHAR_UNDEFINED);
		Scrollbar text=new Scrollbar((byte)0,0,0,302,0);
		text.layout();
		// The end offset is the text height beyond the view height of 265-20. For example, 50
		// lines of 10 px give -(500-245) = -255.
		int end=-(text.getLineCount()*Engine.getLineHeight()-(265-20));
		assertTrue("the text is longer than the view",end<0);
		assertEquals("stops at the end",end,scrollOffset());

		press(KeyEvent.VK_F2);
		assertSame(game,Engine.top());
	}

	@Test
	public void aPanelWithoutTextDoesNotScroll() throws Exception
	{
		startGame();
		Arguments menu=Engine.current().arguments;
		Object text=menu.get(0);
		// A byte of -128 in the first argument leaves the panel with no text. The finally block
		// puts the text back so the change does not outlive this test.
		menu.setElementAt(Byte.valueOf((byte)-128),0);
		try
		{
			press(KeyEvent.VK_F2);
			press(KeyEvent.VK_DOWN);
			assertEquals(0,scrollOffset());
		}
		finally
		{
			menu.setElementAt(text,0);
		}
	}

	/** The scroll offset of the text panel on top. */
	private static int scrollOffset() throws Exception
	{
		Field offset=MenuScreen.class.getDeclaredField("scrollOffset");
		offset.setAccessible(true);
		return offset.getInt(Engine.top());
	}

	@Test
	public void textWrapsToTheWidth()
	{
		String words=(String)Engine.findArguments("text").get(0);
		Scrollbar narrow=new Scrollbar((byte)0,0,0,1,100);
		narrow.layout();
		// At width 1 every word overflows, so there is one line per space-separated word.
		assertEquals("a word wider than the width takes a line alone",words.split(" ").length,narrow.getLineCount());
		Scrollbar wide=new Scrollbar((byte)0,0,0,100000,100);
		wide.layout();
		assertEquals(1,wide.getLineCount());
	}
}
