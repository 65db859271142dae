package unnamed;

/** A figure that scripts address by kind 1; it takes the state, position, mode and move actions. */
public class Npc extends Actor
{
	public Npc(Arguments arguments)
	{
		super(arguments);
	}
}
