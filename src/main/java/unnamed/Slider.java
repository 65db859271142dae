package unnamed;

/** A thin bar beside a panel whose thumb shows which part of the content the view holds. */
public class Slider
{
	private static final int WIDTH=4;
	private final int x,y,height;

	public Slider(int x,int y,int height)
	{
		this.x=x;
		this.y=y;
		this.height=height;
	}

	/** offset is 0 or less: how far the content has moved up. */
	public void draw(int offset,int viewHeight,int contentHeight)
	{
		Engine.fillRect(0x404040,x,y,WIDTH,height);
		if(contentHeight<=viewHeight)
			Engine.fillRect(Assets.panelStyle,x,y,WIDTH,height);
		else
			Engine.fillRect(Assets.panelStyle,x,y-offset*height/contentHeight,WIDTH,viewHeight*height/contentHeight);
	}
}
