package unnamed;

import java.util.Vector;

/**
 * The in-game screen of a level: it loads the level's map, player, actors and npcs, builds the
 * script commands of Assets.groups into itemGrid and starts group 0 slot 0, ticks and draws the
 * units that scripts place, and walks the player with the arrow keys while no script runs.
 */
public class GameState extends Screen
{
    // decor is drawn as a shade over the part of its cell that getOffset and getSprite sizes give
    private static final int DECOR_COLOUR = 0xA0301808;

    public Actor player;
    public Actor[] actors;
    private Npc[] npcs;
    public TileMap map;
    public Camera camera = new Camera(this);
    public Effects effects = new Effects();
    public Vector scheduler = new Vector();
    private final String level = "castle";

    /**
     * The level's data: rows, columns, origin x, y, the ground, decor and collision layers, the
     * player, the actors, the npcs.
     */
    public GameState()
    {
        Engine.game = this;
        Arguments data = Engine.findArguments(level);
        map = new TileMap(this, (Short) data.get(0), (Short) data.get(1), Engine.scale((Short) data.get(2)),
                Engine.scale((Short) data.get(3)), (short[]) data.get(4), (short[]) data.get(5), (short[]) data.get(6));
        player = new Actor((Arguments) data.get(7));
        Arguments list = (Arguments) data.get(8);
        actors = new Actor[list.size()];
        for (int i = 0; i < actors.length; i++)
            actors[i] = new Actor((Arguments) list.get(i));
        list = (Arguments) data.get(9);
        npcs = new Npc[list.size()];
        for (int i = 0; i < npcs.length; i++)
            npcs[i] = new Npc((Arguments) list.get(i));
        camera.reset();
        resources = new UnitSprite[10];

        // Each command is its type, then the arguments its constructor reads.
        for (int g = 0; g < itemGrid.length; g++)
        {
            itemGrid[g] = new Component[Assets.groups[g].size()];
            for (int s = 0; s < itemGrid[g].length; s++)
            {
                Arguments args = new Arguments();
                args.addAll((Arguments) Assets.groups[g].get(s));
                switch (((Byte) args.remove(0)).byteValue())
                {
                    case 3: itemGrid[g][s] = new ActionPacket(args); break;
                    case 6: itemGrid[g][s] = new PairTablePacket(args); break;
                    case 13: itemGrid[g][s] = new ScriptedObject(args); break;
                }
            }
        }
        for (int g = 0; g < itemGrid.length; g++)
            for (int s = 0; s < itemGrid[g].length; s++)
                itemGrid[g][s].parent = findItem(itemGrid[g][s].data);

        addItem(new byte[] { 0, 0 });
    }

    public final String getLevel()
    {
        return level;
    }

    public final Npc npc(int index)
    {
        return npcs[index];
    }

    /** The view follows the player. */
    public final void refresh()
    {
        camera.reset();
    }

    /** Frees the unit's slot, so it is neither ticked nor drawn again. */
    public static void unregister(UnitSprite unit)
    {
        UnitSprite[] list = Engine.screen().resources;
        for (int i = 0; i < list.length; i++)
            if (list[i] == unit)
                list[i] = null;
    }

    public void onUpdate()
    {
    }

    public byte queryF()
    {
        Engine.pushScreens(new Screen[] { new OptionsMenu((byte) 1) });
        return -128;
    }

    public byte prepareDraw()
    {
        Engine.pushScreens(new Screen[] { new MenuScreen() });
        return -128;
    }

    /** The player walks one step a frame (longer with more speed); a collision cell stops it. */
    public byte onInput()
    {
        int dx = Engine.isKeyDown(-3) ? -1 : Engine.isKeyDown(-4) ? 1 : 0;
        int dy = Engine.isKeyDown(-1) ? -1 : Engine.isKeyDown(-2) ? 1 : 0;
        if (dx != 0)
            player.setMode((byte) (dx < 0 ? -3 : -4));
        int step = Actor.STEP * effects.getSpeed() / 100;
        int x = player.x + dx * step, y = player.y + dy * step;
        int row = Math.floorDiv(y - map.originY, TileMap.TILE_HEIGHT), col = Math.floorDiv(x - map.originX, TileMap.TILE_WIDTH);
        if ((dx != 0 || dy != 0) && row >= 0 && col >= 0 && row < map.width && col < map.height
                && map.getCollision(row, col) == -128)
        {
            player.x = player.targetX = x;
            player.y = player.targetY = y;
            refresh();
        }
        return -128;
    }

    public byte onTick()
    {
        for (int i = 0; i < resources.length; i++)
        {
            if (resources[i] != null)
                resources[i].advance();
            if (resources[i] != null)
                resources[i].cancel();
        }
        player.sprite.animate();
        for (int i = 0; i < actors.length; i++)
            actors[i].sprite.animate();
        for (int i = 0; i < npcs.length; i++)
            npcs[i].sprite.animate();
        return -128;
    }

    public void onDraw()
    {
        int x = camera.x + map.originX, y = camera.y + map.originY;
        map.draw(x, y);
        for (int r = 0; r < map.width; r++)
            for (int c = 0; c < map.height; c++)
            {
                short d = map.getDecor(r, c);
                if (d != -128)
                    Engine.fillRect(DECOR_COLOUR, Engine.toScreen(x + c * TileMap.TILE_WIDTH + map.getOffsetX(d)),
                            Engine.toScreen(y + r * TileMap.TILE_HEIGHT + map.getOffsetY(d)),
                            Engine.toScreen(map.getSpriteWidth(d)), Engine.toScreen(map.getSpriteHeight(d)));
            }
        for (int i = 0; i < resources.length; i++)
            if (resources[i] != null)
                resources[i].placeAt(camera.x, camera.y);
        for (int i = 0; i < npcs.length; i++)
            draw(npcs[i]);
        for (int i = 0; i < actors.length; i++)
            draw(actors[i]);
        draw(player);
    }

    private void draw(Actor actor)
    {
        Engine.drawSprite(actor.sprite, Engine.toGrid(camera.x + actor.x), Engine.toGrid(camera.y + actor.y));
    }
}
