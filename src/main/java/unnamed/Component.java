package unnamed;

/**
 * A command that a screen holds in its slots. data is the (group, slot) of the command that
 * follows it and parent that command, which removeItemTree starts in its place. Every method a
 * screen calls on its items does nothing here; a byte answer is -128.
 */
public class Component
{
	public final byte type;
	public byte[] data;
	public Component parent;

	public Component(byte type)
	{
		this.type=type;
	}

	public byte apply(){ return -128; }
	public void execute(){}
	public void handleInput(){}
	public void paint(){}
	public void relayout(){}
	public void release(){}
	public void scrollUp(){}
	public void scrollDown(){}
	public void measure(){}
	public void layout(){}
	public void shutdown(){}
	public void prepareDraw(){}
	public void notifyPause(){}
	public void notifyResume(){}
	public void notifyReset(){}
	public void reset(){}
	public byte queryState(){ return -128; }
	public byte queryAction(){ return -128; }
	public byte queryResult(){ return -128; }
	public byte queryF(){ return -128; }
}
