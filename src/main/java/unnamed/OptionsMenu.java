/*
 * Shows a two-option sound setting over a framed panel and applies the pick on confirm. The
 * constructor seeds the choice from settings.soundState, reads its layout from the settings
 * argument list, and loads its images and panel. scrollUp and scrollDown only set the choice to 0
 * or 1. queryF, also reached through shutdownAll, pops at once when nothing changed; otherwise it
 * stores the new state, resumes or starts a level, and then pops. prepareDraw pops without storing
 * anything.
 */
package unnamed;

public class OptionsMenu extends Screen {
  private final short left;
  private final short top;
  private final short listTop;
  private final short backX;
  private final short backY;
  private final short onY;
  private final short offY;
  private final int onColor;
  private final int offColor;
  private final int font;
  private byte choice;
  private Image backImage;
  private Image titleImage;
  private Image wingImage;
  private Image okImage;
  private Menu menu;
  private byte initialChoice;
  private byte mode;

  public OptionsMenu(byte mode) {
    this.mode = mode;
    this.initialChoice = Engine.settings().soundState;
    this.choice = this.initialChoice;

    Arguments args = Engine.settings().args;
    int index = 0;
    // Arguments are read by position, seven Shorts then three Integers, so every cast depends on
    // that order in settings.
    this.left = (Short) args.get(index);

    index++;
    this.top = (Short) args.get(index);
    index++;
    this.listTop = (Short) args.get(index);
    index++;
    this.backX = (Short) args.get(index);
    index++;
    this.backY = (Short) args.get(index);
    index++;
    this.onY = (Short) args.get(index);
    index++;
    this.offY = (Short) args.get(index);
    index++;
    this.onColor = (Integer) args.get(index);
    index++;
    this.offColor = (Integer) args.get(index);
    index++;
    this.font = (Integer) args.get(index);

    this.backImage = Engine.loadImage("menu_back", 1,
        1);
    this.titleImage = Engine.loadImage("menu_txt", 6,
        1);
    this.wingImage = Engine.loadImage("wing", 1, 1);
    this.okImage = Engine.loadImage("ui_ok", 1, 2);
    Image cornerImage = Engine.loadImage("menu_cornor", 2, 2);

    int x = this.backX;
    int y = this.backY;
    // The panel keeps equal margins of backX on both sides and ends 5 pixels above the OK image;
    // with backX 20, backY 30 and an OK image 40 high, width is 362 - 40 = 322 and height is 360 -
    // 30 - 40 - 5 = 285.
    int width = 360 + 2 - x * 2;
    int height = 360 - y - this.okImage.height - 5;
    this.menu = new Menu(cornerImage,
        Assets.panelStyle, 0x3, -2147483648, x, y,
        width, height);
    this.menu.layout();
  }

  public final void onUpdate() {
  }

  public final byte scrollUp() {
    this.choice = 0;
    return -128;
  }

  public final byte scrollDown() {
    this.choice = 1;
    return -128;
  }

  public final byte shutdownAll() {
    return queryF();
  }

  public final byte queryF() {
    // Example: state 1 on entry and the player picks 0 in mode 0, so soundState becomes 0, the
    // castle level starts, and the screen is popped.
    if (this.choice == this.initialChoice) {
      Engine.popScreen();
    } else {
      Engine.settings().soundState = this.choice;
      if (this.choice == 1) {
        Engine.resumeGame();

      } else if (this.mode == 0) {
        Engine.startLevel("castle", -1);
      } else {
        Engine.startLevel(
            Engine.screen().getLevel(), -1);
      }
      Engine.popScreen();
    }
    return -128;
  }

  public final byte prepareDraw() {
    Engine.popScreen();
    return -128;
  }

  public final byte onInput() {
    return -128;
  }

  public final byte onTick() {
    return -128;
  }

  public final void onDraw() {
    Engine.drawImage(this.backImage, 0, 0);
    Engine.drawImage(this.backImage, 0,
        this.backImage.width, 0,
        2);

    Engine.drawImage(this.titleImage,
        2, this.left,
        this.top, 0);

    // One row of height 1 per Assets.menuItems entry, at listTop + idx, with each entry passed as
    // the fill value and the row reaching 5 pixels past the title.
    for (int idx = 0; idx < Assets.menuItems.length; idx++) {
      Engine.fillRect(Assets.menuItems[idx], 0,
          this.listTop + idx,
          this.left + this.titleImage.width + 5,
          1);
    }

    Engine.drawImage(this.wingImage,
        this.left + this.titleImage.width + 5,
        this.listTop + Assets.menuItems.length
            - this.wingImage.height + 3);

    this.menu.draw();
    // The selected label uses onColor and the other uses offColor; each is centred as (362 - text
    // width) / 2, so text 60 wide starts at 151.
    if (this.choice == 0) {
      String textOn = "音乐开";
      Engine.drawText(this.font, this.onColor,
          textOn,
          (360 + 2 - Engine.textWidth(textOn)) / 2,
          this.onY);
      String textOff = "音乐关";
      Engine.drawText(this.font, this.offColor,
          textOff,
          (360 + 2 - Engine.textWidth(textOff)) / 2,
          this.offY);
    } else {
      String textOn = "音乐开";
      Engine.drawText(this.font, this.offColor,
          textOn,
          (360 + 2 - Engine.textWidth(textOn)) / 2,
          this.onY);
      String textOff = "音乐关";
      Engine.drawText(this.font, this.onColor,
          textOff,
          (360 + 2 - Engine.textWidth(textOff)) / 2,
          this.offY);
    }
    Engine.drawImage(this.okImage, 0, 5,
        360 - this.okImage.height - 5,
        0);
    Engine.drawImage(this.okImage, 1,
        360 + 2 - 5 - this.okImage.width,
        360 - 5 - this.okImage.height,
        0);
  }
}
