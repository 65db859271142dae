/*
 * Base for screens that keep up to ten child components in slots and pass lifecycle, layout,
 * scroll and input calls on to them. Most broadcasts return 0 when at least one slot is filled and
 * -128 when all are empty, while the query methods hand back a child's own answer. Components
 * enter slots directly or through a row and column of itemGrid. Subclasses supply onDraw, onInput,
 * onTick and onUpdate, and handleInput, runFrame and redraw decide when those run relative to the
 * children.
 */
package unnamed;

public abstract class Screen
{
    /**
     * Ten fixed slots; null marks a free slot, and both addItem forms take the lowest free one.
     */
    public Component items[];
    public Component itemGrid[][];
    public UnitSprite resources[];
    
    public int tick;

    public Screen()
    {
        items = new Component[10];

        for (int i = 0; i < items.length; i++)
        {
        	items[i] = null;
        }

        // One row per entry of Assets.groups; rows start null, so findItem only works once a row
        // has been assigned.
        itemGrid = new Component[Assets.groups.length][];
        
        for (int i = 0; i < itemGrid.length; i++)
            itemGrid[i] = null;

        tick = 0;
    }

    public abstract void onUpdate();

    /**
     * Stores into the lowest null slot; when every slot is taken the resource is dropped without
     * notice.
     */
    public void addResource(UnitSprite resource)
    {
        int i = 0;
        for (; (i < resources.length) && (resources[i] != null); i++);
        
        if (i >= resources.length)
            return;

        resources[i] = resource;
    }

    public final UnitSprite getResource(int index)
    {
        return resources[index]; 
    }
    
    public final void disposeResources()
    {
        if (resources == null) return;

        for (int a = 0; a < resources.length; a++)
        {
            if (resources[a] == null)
            	continue;
            
            // Each held resource gets onUpdate before its slot is cleared, so afterwards every
            // slot is null.
            resources[a].onUpdate();
            resources[a] = null;
        }
    }
    
    public void onPause()
    {
    }

    public void onResume()
    {
    }

    public final void advanceTick()
    {
        tick++;
    }

    public final void resetTick()
    {
        tick = 0;
    }

    public final byte addItem(byte pos[])
    {
        if (pos == null)
        	return -128;

        int a = 0;

        for (; (a < items.length) && (items[a] != null); a++);
        
        if (a >= items.length)
            return -128;

        // pos[0] picks the itemGrid row and pos[1] the column; the stored component's apply result
        // is returned, while a full slot array returns -128 without calling anything.
        items[a] = findItem(pos);
        return items[a].apply();
    }

    public final byte addItem(Component child)
    {
        if (child == null)
        	return -128;

        int a = 0;

        for (; (a < items.length) && (items[a] != null); a++);
        
        if (a >= items.length)
            return -128;

        items[a] = child;
        // Same slot search as the grid form, but stores the given component and returns its apply
        // result.
        return items[a].apply();
    }

    public final Component findItem(byte pos[])
    {
        if (pos == null)
            return null;
        
        return itemGrid[pos[0]][pos[1]];
    }

    public final void clearItems()
    {
        for (int a = 0; a < items.length; a++)
        	items[a] = null;
    }

    public final void removeItem(Component child)
    {
        if (child == null)
        	return;

        // Matches by reference and frees only the first slot holding the child.
        for (int a = 0; a < items.length; a++)
            if ((items[a] != null) && (items[a] == child))
            {
            	items[a] = null;
                return;
            }
    }

    // Removes the item and puts its parent back in its place
    public final void removeItemTree(Component child)
    {
        if (child == null)
        	return;

        // The parent takes the lowest free slot, which is the child's old slot only when no
        // earlier slot is empty; the result of the parent's apply is discarded.
        removeItem(child);

        if (child.parent != null)
        	addItem(child.parent);
    }

    public byte relayoutAll()
    {
        // The broadcasts from here down to resetAll report only occupancy: 0 if any slot held a
        // child, -128 if none, whatever the children's calls return.
        boolean relayouted = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].relayout();
                relayouted = true;
            }

        return relayouted ? (byte) 0 : -128;
    }

    public byte releaseAll()
    {
        boolean released = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].release();
                released = true;
            }

        return released ? (byte) 0 : -128;
    }

    public byte probeTouch()
    {
        // Calls no child method, so probeTouch, probeHover and probeFocus always give the same
        // answer for the same slots.
        boolean touched = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            	touched = true;

        return touched ? (byte) 0 : -128;
    }

    public byte probeHover()
    {
        boolean hovered = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            	hovered = true;

        return hovered ? (byte) 0 : -128;
    }

    public byte probeFocus()
    {
        boolean focused = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            	focused = true;

        return focused ? (byte) 0 : -128;
    }

    public byte scrollUp()
    {
        boolean scrolled = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].scrollUp();
                scrolled = true;
            }

        return scrolled ? (byte) 0 : -128;
    }

    public byte scrollDown()
    {
        boolean scrolled = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].scrollDown();
                scrolled = true;
            }

        return scrolled ? (byte) 0 : -128;
    }

    public byte measureAll()
    {
        boolean measured = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].measure();
                measured = true;
            }

        return measured ? (byte) 0 : -128;
    }

    public byte layoutAll()
    {
        boolean laidOut = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].layout();
                laidOut = true;
            }

        return laidOut ? (byte) 0 : -128;
    }

    public byte shutdownAll()
    {
        boolean shutdown = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].shutdown();
                shutdown = true;
            }

        return shutdown ? (byte) 0 : -128;
    }

    public byte queryStates()
    {
        byte result = -128;

        // Keeps the last non-null child's answer unless one answers 2, which stops the scan.
        // Example: answers 0 then 1 give 1; answers 0, 2, 1 give 2; no children give -128.
        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
                if ((result = items[a].queryState()) == 2)
                    break;
        return result;
    }

    public byte queryActions()
    {
        byte result = -128;
        
        // Same scan as queryStates, using each child's queryAction.
        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
                if ((result = items[a].queryAction()) == 2)
                    break;
        return result;
    }

    public byte queryResults()
    {
        byte result = -128;
        
        // Same scan as queryStates, using each child's queryResult.
        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
                if ((result = items[a].queryResult()) == 2)
                    break;
        return result;
    }

    public byte queryF()
    {
        byte result = -128;

        // Same scan as queryStates, using each child's queryF.
        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
                if ((result = items[a].queryF()) == 2)
                    break;
        return result;
    }

    public byte prepareDraw()
    {
        boolean prepared = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].prepareDraw();
                prepared = true;
            }

        return prepared ? (byte) 0 : -128;
    }

    public byte notifyPause()
    {
        boolean notified = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].notifyPause();
                notified = true;
            }

        return notified ? (byte) 0 : -128;
    }

    public byte notifyResume()
    {
        boolean notified = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].notifyResume();
                notified = true;
            }

        return notified ? (byte) 0 : -128;
    }
    
    public byte notifyReset()
    {
        boolean notified = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].notifyReset();
                notified = true;
            }

        return notified ? (byte) 0 : -128;
    }

    public byte resetAll()
    {
        boolean reseted = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                items[a].reset();
                reseted = true;
            }

        return reseted ? (byte) 0 : -128;
    }

    public abstract void onDraw();

    public abstract byte onInput();

    public abstract byte onTick();

    public final byte handleInput()
    {
        // forwardInput hands input to every item, so the screen's own onInput runs only when no
        // item exists.
        if (!forwardInput())
            onInput();
        return -128;
    }

    public final byte runFrame()
    {
        // Children paint before the engine state is checked; state 2 skips onTick and passes 2
        // back to the caller.
        paintItems();
        if (Engine.getState() == 2)
            return 2;
        onTick();
        return -128;
    }

    public final boolean forwardInput()
    {
        boolean s = false;

        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
            {
                // Every filled slot gets the input, not just the first, and the return only tells
                // whether any slot was filled.
                items[a].handleInput();
                s = true;
            }

        return s;
    }

    public final void paintItems()
    {
        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
                items[a].paint();
    }

    public final void updateItems()
    {
        for (int a = 0; a < items.length; a++)
            if (items[a] != null)
                items[a].execute();
    }

    public final void redraw()
    {
        // The screen's own drawing comes first, then each child's execute runs, so children always
        // act after the screen has drawn.
        onDraw();
        updateItems();
    }
}
