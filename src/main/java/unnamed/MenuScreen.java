/*
 * Runs a scrollable text panel over a decorated background, set up from the current engine
 * arguments. The constructor reads nine positional arguments, loads images and builds the panel,
 * an optional text scrollbar and a side slider. Input moves scrollOffset by scrollStep between
 * zero and a lower bound derived from the text height, and onDraw renders at that offset.
 */
package unnamed;

public class MenuScreen extends Screen
{
    /**
     * Vertical text shift in pixels; starts at 0, and scrolling never pushes it above 0.
     */
    private int scrollOffset;

    private final short left;
    private final short top;
    private final short listTop;
    private final short backX;
    private final short backY;
    private final byte insetX;
    private final byte insetY;
    private final byte scrollStep;

    private Image backImage;
    private Image titleImage;
    private Image wingImage;
    private Image okImage;

    private Menu panel;

    private Scrollbar scrollbar;
    private Slider slider;

    public MenuScreen()
    {
    	scrollOffset = 0;

        Arguments ds = Engine.current().arguments;
    	
        // Argument slots are positional: slot 0 is the text id, slots 1 to 5 are shorts, 6 and 7
        // the insets and 8 the scroll step.
        byte textId = ((Byte) ds.get(0)).byteValue();

        left = (Short) ds.get(1);
        top = (Short) ds.get(2);
        listTop = (Short) ds.get(3);
        backX = (Short) ds.get(4);
        backY = (Short) ds.get(5);
        
        insetX = (Byte) ds.get(6);
        insetY = (Byte) ds.get(7);
        
        scrollStep = (Byte) ds.get(8);

        backImage = Engine.loadImage("menu_back", 1, 1);
        titleImage = Engine.loadImage("menu_txt", 6, 1);
        wingImage = Engine.loadImage("wing", 1, 1);
        okImage = Engine.loadImage("ui_ok", 1, 2);

        Image cornerImage = Engine.loadImage("menu_cornor", 2, 2);

        // Example: backX 20, backY 30 and an ok image 40 high give a panel 322 wide and 285 tall.
        panel = new Menu(cornerImage, Assets.panelStyle, (byte) 3, 0x80000000, backX, backY, 362 - backX * 2, 360 - backY - okImage.height - 5);
        panel.layout();

        // A text id of -128 means no text, so the scrollbar stays null and contentHeight reports
        // 0.
        if (textId != -128)
        {
        	scrollbar = new Scrollbar(textId, panel.x + insetX, panel.y + insetY, panel.width - (insetX * 2), 10000);
        	// Built with a height of 10000, then cut to the panel's inner height, the same visible
        	// height scrollDown and the slider use.
        	scrollbar.setBounds(scrollbar.x, scrollbar.y, scrollbar.width, panel.height - (insetY * 2));
        	scrollbar.layout();
        }
        else
        	scrollbar = null;

        slider = new Slider(panel.x + panel.width + 5, panel.y, panel.height);
    }

	public final void onUpdate()
	{
	}

	public final byte scrollUp()
	{
		if (scrollOffset < 0)
		{
			scrollOffset += scrollStep;

			if (scrollOffset > 0)
				scrollOffset = 0;
		}
		return -128;
	}

	public final byte scrollDown()
	{
		// Example: 30 lines of 12 pixels (360) in a visible height of 265 give -95, so steps of 10
		// go 0, -10 … -90, then clamp to -95; if the text fits, the bound is positive and nothing
		// moves.
		int minOffset = -(contentHeight() - (panel.height - insetY * 2));

		if (scrollOffset > minOffset)
		{
			scrollOffset -= scrollStep;

			if (scrollOffset < minOffset)
				scrollOffset = minOffset;
		}
		return -128;
	}

	/** The text's height; 0 without a scrollbar. */
	private int contentHeight()
	{
		return scrollbar != null ? scrollbar.getLineCount() * Engine.getLineHeight() : 0;
	}

	public final byte prepareDraw()
	{
		Engine.popScreen();
		return -128;
	}

	public final byte onInput()
	{
		// Only one direction per call; key -1 wins when both are down.
		if (Engine.isKeyDown(-1))
			scrollUp();
		else if (Engine.isKeyDown(-2))
			scrollDown();
		return -128;
	}

	public final byte onTick()
	{
		return -128;
	}

	public final void onDraw()
	{
		Engine.drawImage(backImage, 0, 0);
		Engine.drawImage(backImage, 0, backImage.width, 0, 2);

		Engine.drawImage(titleImage, 4, left, top, 0);

		for (int a = 0; a < Assets.menuItems.length; a++)
		{
			// One row one pixel high per menuItems entry, from listTop down, ending 5 pixels past
			// the title's right edge.
			Engine.fillRect(Assets.menuItems[a], 0, listTop + a, left + titleImage.width + 5, 1);
		}

		Engine.drawImage(wingImage, left + titleImage.width + 5, listTop + Assets.menuItems.length - wingImage.height + 3);

		panel.draw();

		slider.draw(scrollOffset, panel.height - (insetY * 2), contentHeight());
		if (scrollbar != null)
			scrollbar.draw(0, scrollOffset, 0, 0);

		// Places the image so its right edge is at x 357 and its bottom at y 355.
		Engine.drawImage(okImage, 1, 357 - okImage.width, 355 - okImage.height, 0);
	}
}
