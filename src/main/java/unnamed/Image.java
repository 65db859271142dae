package unnamed;

import java.awt.image.BufferedImage;

/**
 * An image cut into cols x rows frames, counted row by row; width and height are one frame's.
 */
public class Image
{
	public final BufferedImage data;
	public final int cols,width,height;

	public Image(BufferedImage data,int cols,int rows)
	{
		this.data=data;
		this.cols=cols;
		width=data.getWidth()/cols;
		height=data.getHeight()/rows;
	}
}
