/*
 * Drives a sprite whose listed actions change the shared effects of the GameState captured at
 * construction. Its kind selects an argument list holding the sprite name, the action codes and
 * the parameters. In state 0, advance passes the current stats and bounds to Engine.evaluate, and
 * once triggered, applyActions applies every action and moves to state 1. cancel then finishes
 * instant actions at once or moves timed ones to state 2. There advance counts frames until the
 * duration passes, and complete undoes the effect and unregisters the sprite. Only actions[0]
 * decides timing and the undo.
 */
package unnamed;

public class UnitSprite extends BaseSprite {
  private byte kind;
  private final byte[] actions;
  private final int[] params;
  private byte state;
  public int frame;
  private GameState context;
  public String name;
  private Component owner;

  public UnitSprite(byte kind, byte state, int startX, int startY,
      Component owner) {
    this.owner = owner;
    this.context = Engine.screen();

    this.kind = kind;
    Arguments args = Engine.loadArgs(this.kind);
    int index = 0;
    this.name = (String) args.get(index);
    this.sprite = Engine.loadSprite(this.name);

    index++;
    this.actions = (byte[]) args.get(index);
    index++;
    // Codes 1-3 keep their duration in params[1] and codes 4-5 in params[0]; each matching code
    // runs Engine.adjust again on that slot.
    this.params = Engine.decodeParams((int[]) args.get(index));

    for (int i = 0; i < this.actions.length; i++) {
      switch (this.actions[i]) {
        case 1:
        case 2:
        case 3:
          this.params[1] = Engine.adjust(this.params[1]);
          break;
        default:
          switch (this.actions[i]) {
            case 4:
            case 5:
              this.params[0] = Engine.adjust(this.params[0]);
              break;
            default:
              break;
          }
          break;
      }
    }

    this.x = startX;
    this.y = startY;
    setState(state);
  }

  public final int getX() {
    // Bounds always come from frame 0, whatever the current frame.
    return this.x + this.sprite.offsetX(0);
  }

  public final int getY() {
    return this.y + this.sprite.offsetY(0);
  }

  public final int getWidth() {
    return this.sprite.frameWidth(0);
  }

  public final int getHeight() {
    return this.sprite.frameHeight(0);
  }

  /**
   * Returns the duration chosen by actions[0], or the frame counter for codes that have none.
   */
  public final int currentParam() {
    switch (this.actions[0]) {
      case 1:
      case 2:
      case 3:
        return this.params[1];
      default:
        switch (this.actions[0]) {
          case 4:
          case 5:
            return this.params[0];
        }
    }
    return this.frame;
  }

  public final void setState(byte state) {
    this.state = state;
    this.frame = 0;

    switch (this.state) {
      case 0:
        break;
      case 1:
        // Uses the current Engine.screen() rather than the stored context.
        Engine.screen().removeItem(this.owner);
        break;
      default:
        switch (this.state) {
          case 2:
          case 3:
            // A blocked value of -128 makes cancel return at once, so state 2 no longer reacts to
            // cancel.
            this.blocked = -128;
        }
    }
  }

  private void applyActions() {
    Component[] comps = Engine.screen()
        .items;
    // Every item of type 13 is cast to ScriptedObject and given this sprite's kind before any
    // action runs.
    for (int idx = 0; idx < comps.length; idx++) {
      if (comps[idx] != null
          && comps[idx].type == 13) {
        ((ScriptedObject) comps[idx])
            .setKind(this.kind);
      }
    }

    // index walks params: codes 1-3 use one value and skip two, codes 0 and 5-8 skip one (code 5
    // without using it), and code 4 skips none; with actions {1, 8}, setSpeed gets params[0] and
    // addGold gets params[2].
    int index = 0;
    for (int i = 0; i < this.actions.length; i++) {
      switch (this.actions[i]) {
        case 0:
          this.context.effects
              .addHealth(this.params[index]);
          index++;
          setState((byte) 1);
          break;
        case 1:
          this.context.effects
              .setSpeed(this.params[index]);
          index += 2;
          setState((byte) 1);
          break;
        case 2:
          this.context.effects
              .setAttack(this.params[index]);
          index += 2;
          setState((byte) 1);
          break;
        case 3:
          this.context.effects
              .setDefense(this.params[index]);
          index += 2;
          setState((byte) 1);
          break;
        case 4:
          this.context.effects.setStun(true);
          setState((byte) 1);
          break;
        case 5:
          this.context.effects
              .addStatus((byte) 1);
          index++;
          setState((byte) 1);
          break;
        case 6:
          this.context.effects
              .setRange(this.params[index]);
          index++;
          setState((byte) 1);
          break;
        case 7:
          this.context.effects
              .addMana(this.params[index]);
          index++;
          setState((byte) 1);
          break;
        case 8:
          this.context.effects
              .addGold(this.params[index]);
          index++;
          setState((byte) 1);
          break;
      }
    }

    // Added on every trigger; complete removes it only when actions[0] is 1 to 5.
    this.context.scheduler.add(this);
  }

  private void complete() {
    boolean next = false;
    // Undoes the timed first action: speed, attack and defense go back to 100, stun is cleared,
    // and addStatus is given -128.
    switch (this.actions[0]) {
      case 1:
        this.context.effects.setSpeed(100);
        next = true;
        break;
      case 2:
        this.context.effects.setAttack(100);
        next = true;
        break;
      case 3:
        this.context.effects.setDefense(100);
        next = true;
        break;
      case 4:
        this.context.effects.setStun(false);
        next = true;
        break;
      case 5:
        this.context.effects
            .addStatus((byte) -128);
        next = true;
        break;
      default:
        break;
    }

    if (next) {
      this.context.scheduler.remove(this);
    }

    // Runs for every completion, timed or instant.
    GameState.unregister(this);
  }

  public final void advance() {
    if (this.state != -1
        && this.state != 3) {
      switch (this.state) {
        case 0:
          // -128 means the sprite has been triggered
          if (Engine
              .evaluate(
                  this.context.effects
                      .getHealth(),
                  this.context.effects
                      .getSpeed(),
                  this.context.effects
                      .getAttack(),
                  this.context.effects
                      .getDefense(),
                  getX(), getY(),
                  getWidth(),
                  getHeight()) == -128) {
            applyActions();
          }
          return;
        case 2:
          switch (this.actions[0]) {
            case 1:
            case 2:
            case 3:
              // setState resets frame to 0, so a duration of 30 completes on the 31st call, after
              // 30 increments.
              if (this.frame >= this.params[1]) {
                complete();
                return;
              }
              break;
            default:
              switch (this.actions[0]) {
                case 4:
                case 5:
                  if (this.frame >= this.params[0]) {
                    complete();
                    return;
                  }
              }
              break;
          }
          this.frame++;
      }
    }
  }

  public final void cancel() {
    if (this.state != -1
        && this.state != 3) {
      if (this.blocked == -128)
        return;
      switch (this.state) {
        case 0:
          this.sprite.animate();
          break;
        case 1:
          // Codes 0 and 6-8 finish on this call; codes 1-5 start their countdown in state 2.
          switch (this.actions[0]) {
            case 0:
            case 6:
            case 7:
            case 8:
              complete();
              break;
            default:
              switch (this.actions[0]) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                  setState((byte) 2);
              }
              break;
          }
          break;
      }
    }
  }

  public final void placeAt(int x, int y) {
    if (this.state != 0) {
      return;
    }

    if (!Engine.canPlace(this, x, y)) {
      return;
    }

    // The arguments are offsets from the current position; the grid result is only drawn, and x
    // and y stay unchanged.
    int toX = Engine.toGrid(x + this.x);
    int toY = Engine.toGrid(y + this.y);
    Engine.drawSprite(this.sprite, toX, toY);
  }
}
