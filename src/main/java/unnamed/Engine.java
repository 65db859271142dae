package unnamed;

import java.awt.*;
import java.awt.event.*;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * The start, the window and its frame loop, and the static calls the screens make: the screen
 * stack, keys, sound, drawing on the current frame, resources and numbers.
 */
public class Engine extends Canvas
{
	public static final int FPS=15;
	// world units a pixel
	private static final int SCALE=16;
	private static final Font FONT=new Font(Font.DIALOG,Font.PLAIN,12);

	static final Vector screens=new Vector();
	static GameState game;
	static Clip music;
	private static boolean paused;
	private static final Vector held=new Vector();
	static final BufferedImage buffer=new BufferedImage(362,360,BufferedImage.TYPE_INT_RGB);
	private static final Graphics2D g=buffer.createGraphics();
	private static final Hashtable images=new Hashtable(),sounds=new Hashtable();
	private static final Arguments units=findArguments("unit"),sprites=findArguments("sprites");
	private static final Settings settings=new Settings();
	private static final Engine engine=new Engine();

	public final Arguments arguments=findArguments("menu");

	private Engine()
	{
		setPreferredSize(new Dimension(362,360));
		enableEvents(AWTEvent.KEY_EVENT_MASK);
	}

	public static void main(String[] args)
	{
		Frame window=new Frame();
		WindowAdapter events=new WindowAdapter()
		{
			public void windowClosing(WindowEvent e){ System.exit(0); }
			public void windowLostFocus(WindowEvent e){ setFocus(false); }
			public void windowGainedFocus(WindowEvent e){ setFocus(true); }
		};
		window.addWindowListener(events);
		window.addWindowFocusListener(events);
		window.add(engine);
		window.setResizable(false);
		window.pack();
		window.setVisible(true);
		engine.requestFocus();
		pushScreens(new Screen[]{new SoundPrompt()});
		// Frames run on the event thread, as the keys do.
		new javax.swing.Timer(1000/FPS,e->{ step(); engine.repaint(); }).start();
	}

	public void update(Graphics screen){ paint(screen); }

	public void paint(Graphics screen){ screen.drawImage(buffer,0,0,null); }

	protected void processKeyEvent(KeyEvent e)
	{
		if(e.getID()==KeyEvent.KEY_PRESSED)
			keyPressed(e.getKeyCode(),e.getKeyChar());
		else if(e.getID()==KeyEvent.KEY_RELEASED)
			keyReleased(e.getKeyCode(),e.getKeyChar());
	}

	/** One frame of the top screen, drawn into the back buffer. */
	static void step()
	{
		if(screens.isEmpty())
			return;
		Screen s=top();
		s.handleInput();
		s.runFrame();
		g.setColor(Color.BLACK);
		g.fillRect(0,0,362,360);
		s.redraw();
		s.advanceTick();
	}

	static void setFocus(boolean focused)
	{
		if(paused!=focused||screens.isEmpty())
			return;
		paused=!focused;
		if(paused)
			top().onPause();
		else
			top().onResume();
	}

	public static int getState(){ return paused?2:0; }

	/** The J2ME code of an AWT key: arrows -1 to -4, Enter -5, F1 -6, F2 or Escape -7, 0-9 * #. */
	static int code(int key,char c)
	{
		switch(key)
		{
			case KeyEvent.VK_UP: return -1;
			case KeyEvent.VK_DOWN: return -2;
			case KeyEvent.VK_LEFT: return -3;
			case KeyEvent.VK_RIGHT: return -4;
			case KeyEvent.VK_ENTER: return -5;
			case KeyEvent.VK_F1: return -6;
			case KeyEvent.VK_F2:
			case KeyEvent.VK_ESCAPE: return -7;
		}
		return c>='0'&&c<='9'||c=='*'||c=='#'?c:0;
	}

	public static void keyPressed(int key,char c)
	{
		int code=code(key,c);
		if(code==0||screens.isEmpty())
			return;
		if(!held.contains(code))
			held.addElement(code);
		Screen s=top();
		switch(code)
		{
			case -1: s.scrollUp(); break;
			case -2: s.scrollDown(); break;
			case -3: s.relayoutAll(); break;
			case -4: s.releaseAll(); break;
			case -5: s.shutdownAll(); break;
			case -6: s.queryF(); break;
			case -7: s.prepareDraw(); break;
			case '0': s.probeTouch(); break;
			case '1': s.probeHover(); break;
			case '2': s.probeFocus(); break;
			case '3': s.measureAll(); break;
			case '4': s.layoutAll(); break;
			case '5': s.queryStates(); break;
			case '6': s.queryActions(); break;
			case '7': s.queryResults(); break;
			case '8': s.notifyPause(); break;
			case '9': s.notifyResume(); break;
			case '*': s.notifyReset(); break;
			case '#': s.resetAll(); break;
		}
	}

	public static void keyReleased(int key,char c){ held.removeElement(code(key,c)); }

	public static boolean isKeyDown(int code){ return held.contains(code); }

	static Screen top(){ return (Screen)screens.lastElement(); }

	public static void pushScreens(Screen[] list)
	{
		for(int i=0;i<list.length;i++)
		{
			screens.addElement(list[i]);
			list[i].onUpdate();
		}
	}

	public static void popScreen()
	{
		screens.removeElementAt(screens.size()-1);
		if(!screens.isEmpty())
			top().onUpdate();
	}

	public static GameState screen(){ return game; }

	public static Engine current(){ return engine; }

	public static Settings settings(){ return settings; }

	/** Starts the level's music; loops counts the plays, -1 for ever. */
	public static void startLevel(String level,int loops)
	{
		resumeGame();
		music=clip(level);
		if(music!=null)
		{
			music.setFramePosition(0);
			music.loop(loops<0?Clip.LOOP_CONTINUOUSLY:loops-1);
		}
	}

	/** Goes on with the game with the music stopped. */
	public static void resumeGame()
	{
		if(music!=null)
			music.stop();
		music=null;
	}

	public static void playSound(int id)
	{
		if(settings.soundState!=0)
			return;
		Clip c=clip("sound_"+id);
		if(c!=null&&!c.isRunning())
		{
			c.setFramePosition(0);
			c.start();
		}
	}

	/** A sound that can't be had is tried once: its entry then holds its name, not a clip. */
	private static Clip clip(String name)
	{
		Object c=sounds.get(name);
		if(c==null)
		{
			sounds.put(name,name);
			try
			{
				Clip clip=AudioSystem.getClip();
				clip.open(AudioSystem.getAudioInputStream(new BufferedInputStream(Engine.class.getResourceAsStream("/"+name+".wav"))));
				sounds.put(name,c=clip);
			}
			catch(Exception e)
			{
				log("no sound "+name+": "+e);
			}
		}
		return c instanceof Clip?(Clip)c:null;
	}

	public static void drawImage(Image img,int x,int y)
	{
		drawImage(img,0,x,y,0);
	}

	/** Draws one frame; t 2 mirrors it left to right. */
	public static void drawImage(Image img,int frame,int x,int y,int t)
	{
		int sx=frame%img.cols*img.width,sy=frame/img.cols*img.height;
		int x1=t==2?x+img.width:x,x2=t==2?x:x+img.width;
		g.drawImage(img.data,x1,y,x2,y+img.height,sx,sy,sx+img.width,sy+img.height,null);
	}

	public static void fillRect(int argb,int x,int y,int w,int h)
	{
		// A colour with no alpha byte is opaque, as J2ME's setColor takes it.
		g.setColor(new Color((argb>>>24)==0?argb|0xFF000000:argb,true));
		g.fillRect(x,y,w,h);
	}

	/** Draws text with its top left at x, y; font is the style (0 plain, 1 bold). */
	public static void drawText(int font,int colour,String text,int x,int y)
	{
		g.setFont(FONT.deriveFont(font));
		g.setColor(new Color(colour));
		g.drawString(text,x,y+g.getFontMetrics().getAscent());
	}

	public static int textWidth(String text){ return g.getFontMetrics(FONT).stringWidth(text); }

	public static int getLineHeight(){ return g.getFontMetrics(FONT).getHeight(); }

	/** Draws the sprite's current frame of its path with its anchor at x, y. */
	public static void drawSprite(Sprite s,int x,int y)
	{
		drawImage(s.image,s.path.index*s.image.cols+s.frame,x+toScreen(s.offsetX(s.frame)),y+toScreen(s.offsetY(s.frame)),s.transform);
	}

	public static Image loadImage(String name)
	{
		return loadImage(name,1,1);
	}

	public static Image loadImage(String name,int cols,int rows)
	{
		BufferedImage data=(BufferedImage)images.get(name);
		if(data==null)
		{
			try
			{
				data=ImageIO.read(Engine.class.getResource("/"+name+".png"));
			}
			catch(Exception e)
			{
				throw new RuntimeException("no image "+name,e);
			}
			images.put(name,data);
		}
		return new Image(data,cols,rows);
	}

	/** A sprite of data file sprites (name, columns, rows), or one frame when it has no entry. */
	public static Sprite loadSprite(String name)
	{
		for(int i=0;i<sprites.size();i++)
		{
			Arguments a=(Arguments)sprites.get(i);
			if(name.equals(a.get(0)))
				return new Sprite(name,loadImage(name,(Byte)a.get(1),(Byte)a.get(2)));
		}
		return new Sprite(name,loadImage(name));
	}

	/** The values of data file name, or null when there is none. */
	public static Arguments findArguments(String name)
	{
		try(InputStream in=Engine.class.getResourceAsStream("/"+name))
		{
			if(in==null)
				return null;
			return Arguments.read(new String(in.readAllBytes(),"UTF-8").split("\n"),new int[1]);
		}
		catch(java.io.IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** One unit kind's entry of data file unit: sprite name, action codes, params. */
	public static Arguments loadArgs(byte kind){ return (Arguments)units.get(kind); }

	public static int scale(int v){ return v*SCALE; }

	public static int toScreen(int v){ return v/SCALE; }

	/** World units to the nearest screen pixel. */
	public static int toGrid(int v){ return Math.floorDiv(v+SCALE/2,SCALE); }

	/** Milliseconds to frames. */
	public static int adjust(int ms){ return ms*FPS/1000; }

	/** The data holds the params plain; the unit gets its own copy. */
	public static int[] decodeParams(int[] params){ return params.clone(); }

	/** The tile's index in mapTiles, added first when absent. */
	public static short registerTile(Vector mapTiles,short tile)
	{
		Short t=Short.valueOf(tile);
		if(!mapTiles.contains(t))
			mapTiles.addElement(t);
		return (short)mapTiles.indexOf(t);
	}

	/** -128 when the player's box touches the box x, y, w, h; 0 otherwise. */
	public static byte evaluate(int health,int speed,int attack,int defense,int x,int y,int w,int h)
	{
		Actor p=game.player;
		int px=p.x+p.sprite.offsetX(0),py=p.y+p.sprite.offsetY(0);
		return (byte)(px<x+w&&x<px+p.sprite.frameWidth(0)&&py<y+h&&y<py+p.sprite.frameHeight(0)?-128:0);
	}

	/** Whether the unit, drawn at the offset x, y (world units), shows on the screen. */
	public static boolean canPlace(UnitSprite unit,int x,int y)
	{
		int sx=toScreen(x+unit.getX()),sy=toScreen(y+unit.getY());
		return sx<362&&sy<360&&sx+toScreen(unit.getWidth())>0&&sy+toScreen(unit.getHeight())>0;
	}

	public static void log(String line){ System.out.println(line); }
}
