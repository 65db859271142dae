package unnamed;

/**
 * An animated image: its columns are the frames, its rows the paths (one a figure's action). The
 * timer counts frames up to frameSpeed, then the next frame shows. Sizes are in world units, and
 * the anchor is the middle of the frame's bottom edge.
 */
public class Sprite
{
	public static class Timer
	{
		public int value;
	}

	public static class Path
	{
		public final String name;
		public int index;

		Path(String name)
		{
			this.name=name;
		}

		public void setIndex(int index)
		{
			this.index=index;
		}
	}

	public final Image image;
	public final Timer timer=new Timer();
	public final Path path;
	public int frame,frameSpeed=3;
	// 0 plain, 2 mirrored
	public int transform;

	public Sprite(String name,Image image)
	{
		this.image=image;
		path=new Path(name);
	}

	public void setFrame(byte frame)
	{
		this.frame=frame;
	}

	public int offsetX(int frame){ return -frameWidth(frame)/2; }

	public int offsetY(int frame){ return -frameHeight(frame); }

	public int frameWidth(int frame){ return Engine.scale(image.width); }

	public int frameHeight(int frame){ return Engine.scale(image.height); }

	public void animate()
	{
		if(frameSpeed>0&&++timer.value>=frameSpeed)
		{
			timer.value=0;
			frame=(frame+1)%image.cols;
		}
	}
}
