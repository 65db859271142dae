package unnamed;

/** A level's map; TileMap is its one kind. */
public abstract class MapBase
{
}
