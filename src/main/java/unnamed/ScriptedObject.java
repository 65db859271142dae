package unnamed;

/**
 * Script command 13: places a pickup (UnitSprite) of its kind and waits in its slot until the
 * player takes a pickup of that kind; then the command that data names goes on.
 */
public class ScriptedObject extends Component
{
	private final byte kind;
	private final int x,y;

	/** Arguments: kind, x, y (pixels), then data. */
	public ScriptedObject(Arguments arguments)
	{
		super((byte)13);
		kind=((Byte)arguments.get(0)).byteValue();
		x=Engine.scale((Short)arguments.get(1));
		y=Engine.scale((Short)arguments.get(2));
		data=(byte[])arguments.get(3);
	}

	public byte apply()
	{
		Engine.screen().addResource(new UnitSprite(kind,(byte)0,x,y,this));
		return -128;
	}

	/** The screen hands its input to the items alone: while this waits the player walks. */
	public void handleInput()
	{
		Engine.screen().onInput();
	}

	public void setKind(byte kind)
	{
		if(kind==this.kind)
			Engine.screen().removeItemTree(this);
	}
}
