/*
 * Menu entry shown as a headshot sprite label built from one of three player data sources. Each
 * constructor sets one source, onClick and variant 2, and leaves the other sources null.
 * createItem builds a SpriteLabel2 from the first non-null source in the order playerInfo,
 * playerInfoAlt, playerData, styles it, and attaches the menu's left listener and then the
 * optional click task.
 */
package app.core;

public final class HeadshotMenuButton extends ActionItem {
  public final Job2 playerInfo;
  public final ByteBundle playerInfoAlt;
  public final AppearanceSource playerData;
  public final int variant;
  public final Runnable onClick;

  public HeadshotMenuButton(String name, Job2 p, DeferredCallback o) {
    super(name);
    playerInfo = p;
    playerInfoAlt = null;
    playerData = null;
    AppState.initPlatform();
    variant = 2;
    onClick = o;
  }

  public HeadshotMenuButton(String name, AppearanceSource p, DispatchTask20 o) {
    super(name);
    playerInfo = null;
    playerInfoAlt = null;
    playerData = p;
    AppState.initPlatform();
    variant = 2;
    onClick = o;
  }

  public HeadshotMenuButton(String name, ByteBundle p, DispatchTask20 o) {
    super(name);
    playerInfo = null;
    playerInfoAlt = p;
    playerData = null;
    AppState.initPlatform();
    variant = 2;
    onClick = o;
  }

  @Override public final Widget createItem(MenuManager menu, int index) {
    Button3 item = null;
    if (playerInfo != null) {
      item = new SpriteLabel2(label, variant, playerInfo);
    } else if (playerInfoAlt != null) {
      item = new SpriteLabel2(label, variant, playerInfoAlt);
    } else if (playerData != null) {
      item = new SpriteLabel2(label, variant, playerData);
    }

    // Reached when the constructor was given a null source.
    if (item == null) {
      throw new GdxRuntimeException("Missing player info data.");
    }

    applyLabel(item, "headshot-menu-button");
    // The menu's listener is registered before onClick.
    item.addListener(menu.leftListener);
    if (onClick != null) {
      item.addListener(onClick);
    }
    return item;
  }
}
