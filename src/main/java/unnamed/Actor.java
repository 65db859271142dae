package unnamed;

/**
 * A figure of the level, standing at x, y (world units, its feet) and walking toward targetX,
 * targetY one step a frame. Mode -3 faces left (drawn mirrored), -4 right.
 */
public class Actor
{
	public static final int STEP=Engine.scale(4);

	public int x,y,targetX,targetY;
	public Sprite sprite;
	public byte state,mode=-4;

	/** Arguments: sprite name, x, y (pixels). */
	public Actor(Arguments arguments)
	{
		sprite=Engine.loadSprite((String)arguments.get(0));
		x=targetX=Engine.scale((Short)arguments.get(1));
		y=targetY=Engine.scale((Short)arguments.get(2));
	}

	public boolean isIdle()
	{
		return x==targetX&&y==targetY;
	}

	/** One step toward the target. */
	public void finish()
	{
		x+=Math.max(-STEP,Math.min(STEP,targetX-x));
		y+=Math.max(-STEP,Math.min(STEP,targetY-y));
	}

	public void setState(byte state)
	{
		this.state=state;
	}

	public void setMode(byte mode)
	{
		this.mode=mode;
		sprite.transform=mode==-3?2:0;
	}

	public void moveTo(int x,int y)
	{
		targetX=x;
		targetY=y;
	}
}
