package unnamed;

import java.util.Vector;

/**
 * A block of text (entry textId of data file text) wrapped to its width and drawn inside its
 * bounds, moved up by a scroll offset.
 */
public class Scrollbar
{
	public int x,y,width,height;
	private final String text;
	private final Vector lines=new Vector();

	public Scrollbar(byte textId,int x,int y,int width,int height)
	{
		text=(String)Engine.findArguments("text").get(textId);
		setBounds(x,y,width,height);
	}

	public void setBounds(int x,int y,int width,int height)
	{
		this.x=x;
		this.y=y;
		this.width=width;
		this.height=height;
	}

	/** Wraps the words into lines no wider than width; a longer word takes a line alone. */
	public void layout()
	{
		lines.removeAllElements();
		String line="";
		String[] words=text.split(" +");
		for(int i=0;i<words.length;i++)
		{
			String next=line.length()==0?words[i]:line+" "+words[i];
			if(line.length()>0&&Engine.textWidth(next)>width)
			{
				lines.addElement(line);
				next=words[i];
			}
			line=next;
		}
		if(line.length()>0)
			lines.addElement(line);
	}

	public int getLineCount()
	{
		return lines.size();
	}

	/** Draws the lines that lie wholly inside the bounds once moved by dx, dy and offset. */
	public void draw(int font,int offset,int dx,int dy)
	{
		int h=Engine.getLineHeight();
		for(int i=0;i<lines.size();i++)
		{
			int top=y+dy+offset+i*h;
			if(top>=y&&top+h<=y+height)
				Engine.drawText(font,0xFFFFFF,(String)lines.elementAt(i),x+dx,top);
		}
	}
}
