/*
 * Dialog-style widget that positions itself within its parent, registers with DialogRegistry on
 * every layout pass, and arranges three labels in one of two layouts whose offsets scale by scale.
 * A pressed confirm or cancel key removes it from the main HUD and reports soundId through the
 * session. Any other event re-arranges the labels and then goes to the base handler.
 */
package app.core;

/** Widget that places three labels in one of two layouts and closes on confirm or cancel. */
public final class LayoutWidget extends WidgetBase2 implements DialogListener {
  public int scale;
  public int layout;
  public byte soundId;
  public TextLabel3[] sprites;

  @Override
  public final void onLayout(DrawContext ctx) {
    int originX = parent.getInnerX();
    int x = DuelUtils.scaleIndex(parent.getWidth(), width, 2, originX);
    int originY = parent.getInnerY();
    setPosition(x, DuelUtils.scaleIndex(parent.getHeight(), height, 4, originY));
    DialogRegistry.register(this);
  }

  @Override
  public final void layoutContent() {
    super.layoutContent();
    int scale = this.scale;
    TextLabel3[] pieces = sprites;
    int layout = this.layout;
    // Layout values other than 0 and 1 leave the labels untouched.
    switch (layout) {
      default:
        break;
      case 0:
        pieces[0].setAlignment(Alignment2.CENTER);
        pieces[1].setAlignment(Alignment2.CENTER);
        pieces[2].setAlignment(Alignment2.CENTER);
        // Offsets are multiplied by scale: with scale 2 the three centered labels sit at origin y
        // -140, -20 and +80.
        pieces[0].setPosition(originX(), -70 * scale + originY());
        pieces[1].setPosition(originX(), -10 * scale + originY());
        pieces[2].setPosition(originX(), 40 * scale + originY());
        break;
      case 1:
        pieces[0].setAlignment(Alignment2.TOPLEFT);
        pieces[1].setAlignment(Alignment2.TOPLEFT);
        pieces[2].setAlignment(Alignment2.TOPRIGHT);
        pieces[0].setPosition(60 * scale + originX(), 20 * scale + originY());
        pieces[1].setPosition(60 * scale + originX(), 44 * scale + originY());
        pieces[2].setPosition(-60 * scale + originX(), 138 * scale + originY());
    }
  }

  @Override
  public final boolean handleInput(KeyEvent2 event) {
    if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed()) {
      int code = event.keyCode;
      if (DateFormats.matchesInput(code, ActionTypes.CONFIRM)
          || DateFormats.matchesInput(code, ActionTypes.CANCEL)) {
        MainHud.instance.removeChild(this);
        AppState.licenseState.sendFacing(soundId, (byte) 0);
        return true;
      }
    }
    // Events that do not close the dialog reapply the label layout before the base handler sees
    // them.
    layoutContent();
    return super.handleInput(event);
  }
}
