/*
 * Asks once for a sound choice and hands over to a fresh GameState either way. queryF stores 0 and
 * starts the castle level, while prepareDraw stores 1 and resumes the game. Drawing is spread over
 * frames: the first onDraw call only clears a flag, the next loads the three images, and later
 * calls draw them.
 */
package unnamed;

public class SoundPrompt extends Screen {
  private final int[] colors = { 12176844, 362688,
      1130591, 729651, 922123 };
  private Image promptImage;
  private Image yesImage;
  private Image noImage;
  private boolean firstFrame = true;

  public final void onUpdate() {
  }

  /**
   * Mirrors OptionsMenu: soundState 0 restarts "castle" and 1 resumes. Both then push GameState.
   */
  public final byte queryF() {
    Engine.settings().soundState = 0;
    Engine.startLevel("castle", 1);
    Engine.pushScreens(new Screen[] { new GameState() });
    return -128;
  }

  public final byte prepareDraw() {
    Engine.settings().soundState = 1;
    Engine.resumeGame();
    Engine.pushScreens(new Screen[] { new GameState() });
    return -128;
  }

  public final byte onInput() {
    return -128;
  }

  public final byte onTick() {
    return -128;
  }

  public final void onDraw() {
    // Runs on every call, including the two that draw nothing.
    Engine.playSound(0);

    if (this.firstFrame) {
      this.firstFrame = false;
      return;
    }

    if (this.promptImage == null) {
      this.promptImage = Engine.loadImage("sound_ask");
      this.yesImage = Engine.loadImage("yes");
      this.noImage = Engine.loadImage("no");
      return;
    }

    Engine.drawImage(this.promptImage,
        (360 + 2 - this.promptImage.width) / 2,
        360 - this.promptImage.height - 56);

    // Five full-width rows of height 1 at y 329 to 333, one per colors entry.
    for (int idx = 0; idx < this.colors.length; idx++) {
      Engine.fillRect(this.colors[idx], 0,
          329 + idx, 360 + 2, 1);
    }

    Engine.drawImage(this.yesImage, 0,
        360 - this.yesImage.height);

    Engine.drawImage(this.noImage,
        360 + 2 - this.noImage.width,
        360 - this.noImage.height);
  }
}
