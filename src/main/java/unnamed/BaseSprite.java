package unnamed;

/** A unit placed on the map: position in world units, its sprite, and blocked (-128 stops it). */
public abstract class BaseSprite
{
	public int x,y;
	public Sprite sprite;
	public byte blocked;

	/** Called when the screen lets the unit go; a plain unit holds nothing to free. */
	public void onUpdate()
	{
	}
}
