package unnamed;

/**
 * A framed panel at x, y of width x height: a border of the style colour, fill (ARGB) inside,
 * and the four frames of a 2x2 corner image in its corners.
 */
public class Menu
{
	public int x,y,width,height;
	private final Image corners;
	private final int style,border,fill;
	private int[] cornerX,cornerY,inside;

	public Menu(Image corners,int style,int border,int fill,int x,int y,int width,int height)
	{
		this.corners=corners;
		this.style=style;
		this.border=border;
		this.fill=fill;
		this.x=x;
		this.y=y;
		this.width=width;
		this.height=height;
	}

	/** Works out the inside and where each corner frame goes. */
	public void layout()
	{
		inside=new int[]{x+border,y+border,width-border*2,height-border*2};
		int right=x+width-corners.width,bottom=y+height-corners.height;
		cornerX=new int[]{x,right,x,right};
		cornerY=new int[]{y,y,bottom,bottom};
	}

	public void draw()
	{
		Engine.fillRect(style,x,y,width,border);
		Engine.fillRect(style,x,y+height-border,width,border);
		Engine.fillRect(style,x,inside[1],border,inside[3]);
		Engine.fillRect(style,x+width-border,inside[1],border,inside[3]);
		Engine.fillRect(fill,inside[0],inside[1],inside[2],inside[3]);
		for(int i=0;i<4;i++)
			Engine.drawImage(corners,i,cornerX[i],cornerY[i],0);
	}
}
