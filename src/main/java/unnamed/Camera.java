package unnamed;

/** The view of a level: world position plus x, y is the screen position (world units). */
public class Camera
{
	public int x,y;
	private final GameState owner;

	public Camera(GameState owner)
	{
		this.owner=owner;
	}

	/** Centres on the player, kept inside the map. */
	public void reset()
	{
		TileMap map=owner.map;
		x=Math.min(-map.originX,Math.max(Engine.scale(362/2)-owner.player.x,Engine.scale(362)-map.originX-map.height*TileMap.TILE_WIDTH));
		y=Math.min(-map.originY,Math.max(Engine.scale(360/2)-owner.player.y,Engine.scale(360)-map.originY-map.width*TileMap.TILE_HEIGHT));
	}
}
