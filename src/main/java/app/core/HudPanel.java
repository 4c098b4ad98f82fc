package app.core;

public final class HudPanel extends Background {
  public static final int DEFAULT_FLAG = 0;

  public final ItemButton backButton;

  public final ItemButton menuButton;

  public final ItemButton helpButton;

  public final ItemButton shopButton;

  public int panelHeight;

  public int panelWidth;

  @Override
  public final void onUpdate() {
    super.onUpdate();
    this.updateLayout();
    // Anchored from the bottom-right corner and recomputed on every update, so the panel follows
    // screen size changes.
    this.setPosition(ItemSlotWidget.screenWidth() - this.width, ItemSlotWidget.screenHeight() - this.height);
  }

  @Override
  public final void onResize(SharedLoggerContract event) {
    // Height is set to panelHeight (42, or 34 when small) on resize.
    this.setSize(this.panelWidth, this.panelHeight);
  }

  @Override
  public final boolean handleInput(KeyEvent2 keyEvent) {
    // Shortcuts fire only on key-down with the modifier flag set; everything else goes to the
    // parent.
    if (ConversionUtils.isFlagEnabled(keyEvent.type) && keyEvent.isDown()) {
      if (DateFormats.matchesInput(keyEvent.keyCode, ActionTypes.MENU)) {
        this.openMenu();
        return true;
      } else if (DateFormats.matchesInput(keyEvent.keyCode, ActionTypes.SHOP)) {
        this.showPanel(1, true);
        return true;
      } else if (DateFormats.matchesInput(keyEvent.keyCode, ActionTypes.BACK)) {
        this.goBack();
        return true;
      }
    }
    return super.handleInput(keyEvent);
  }

  /**
   * A direct action closes the bar's open state, as the back key does (goBack; the game menu's
   * entries close it by setMenuVisible(false) alike): the bar itself stays at the bottom right.
   */
  @Override
  public final void hide() {
    this.goBack();
  }

  /** The menu key: opens the bar's menu, as its menu button does (ActionTask6 7). */
  @Override
  public final void openMenu() {
    new ActionTask6(this, 7).run();
  }

  /**
   * The shop key: panel 1 is the bar's shop menu, opened as its shop button does (ActionTask6 2);
   * the bar has no other panel.
   */
  @Override
  public final void showPanel(int panel, boolean show) {
    if (panel == 1 && show) {
      new ActionTask6(this, 2).run();
    }
  }

  /** The back key: closes the menus the bar's buttons have open (the bar's open state). */
  @Override
  public final void goBack() {
    if (this.drawContext != null) {
      for (Widget window : new java.util.ArrayList<>(this.drawContext.windows)) {
        if (window instanceof MenuContainer && ((MenuContainer) window).ownerWidget != null && ((MenuContainer) window).ownerWidget.parent == this) {
          window.dismiss();
        }
      }
    }
  }

  public HudPanel() {
    this.panelWidth = 630;
    this.panelHeight = 42;
    this.setName("hud-panel");
    // The small variant replaces the name and both sizes; setSize below runs after it, so it uses
    // the chosen values.
    if (DateFormats.smallHud) {
      this.setName("hud-panel-small");
      this.panelWidth = 160;
      this.panelHeight = 34;
    }

    this.setSize(this.panelWidth, this.panelHeight);
    ActionTypes menu = ActionTypes.NONE;
    Button3 hudB = new ItemButton( Strings2.get(1100), (short) 5436);

    this.backButton = new ItemButton( Strings2.get(1), (short) 5431);

    Button3 restartB = new ItemButton( Strings2.get(1101), (short) 5432);
    this.shopButton = new ItemButton( Strings2.get(1102), (short) 5626);
    this.helpButton = new ItemButton( Strings2.get(1126), (short) 5437);
    ItemButton soundB = new ItemButton( Strings2.get(8034), (short) 5471);
    soundB.setTooltip( Strings2.get(8000));
    ItemButton settingsB = new ItemButton( Strings2.get(2353), (short) 5452);
    this.menuButton = new ItemButton( Strings2.get(1161), (short) 5001);
    Button3 quitB = new ItemButton( Strings2.get(1471), (short) 1544);

    // Each button gets its own index, 0 to 8, on a listener bound to this panel; quitB instead
    // gets a CommandTask2.
    restartB.addListener(new ActionTask6(this, 0));
    Button3 optionsB = new ItemButton( Strings2.get(1116), (short) 5459);
    optionsB.addListener(new ActionTask6(this, 1));
    this.shopButton.addListener(new ActionTask6(this, 2));
    soundB.addListener(new ActionTask6(this, 3));
    settingsB.addListener(new ActionTask6(this, 4));
    this.backButton.addListener(new ActionTask6(this, 5));
    this.helpButton.addListener(new ActionTask6(this, 6));
    this.menuButton.addListener(new ActionTask6(this, 7));
    hudB.addListener(new ActionTask6(this, 8));
    quitB.addListener(new CommandTask2(21));


    // Row and column layouts get the same ten buttons in the same order; a button added to one
    // should be added to the other.
    this.setHorizontalGroup(this.buildRow(hudB, restartB, this.helpButton, this.menuButton, this.backButton, quitB, soundB, settingsB, optionsB, this.shopButton));
    this.setVerticalGroup(this.buildColumn(hudB, restartB, this.helpButton, this.menuButton, this.backButton, quitB, soundB, settingsB, optionsB, this.shopButton));
  }
}
