package app.core;

public final class CreateItemEntry extends ResultCallback2 {
  public final GameItem item;

  public CreateItemEntry(GameItem item) {
    this.item = item;
  }

  @Override
  public final void dispatch(FlexLayout builder) {
    SpriteLabel spriteLabel = new SpriteLabel(24, 24, 0);
    AnimatedSprite model = spriteLabel.model;
    TextureCache[] itemTiles = new TextureCache[1];
    itemTiles[0] = TileCache.instance.getTileOrEmpty(item.itemId, false);
    model.setRegions(itemTiles);
    spriteLabel.model.setSize(24, 24);
    builder.add(spriteLabel);
    byte version = item.version;
    // Versions 0 to 9 map to lookup ids 250000 to 250009. Version 10 shows "Custom", and any other
    // value shows "-".
    if (version < 0 || version >= 10) {
      String status = version == 10 ? "Custom" : "-";
      builder.createTextItem(status);
    } else {
      builder.createLookupItem((250000 + version));
    }
    String itemId = String.valueOf(item.itemId);
    builder.createTextItem(itemId);
    Button3 nameButton = new Button3(Strings2.get(item.nameId));
    nameButton.addListener(this);
    builder.add(nameButton).row();
  }

  @Override
  public final boolean accept(int itemId, String entryName) {
    // An exact id match wins. The name is only compared when the ids differ.
    if (item.itemId == itemId) {
      return true;
    } else {
      return AddressUtil.matches(Strings2.get(item.nameId), entryName);
    }
  }

  @Override
  public final void run() {
    GameSession session = AppState.licenseState;
    // This asks the session to give the current player one of this item.
    session.sendChat("//createitem " + session.character.owner + " " + (int) item.itemId + " 1");
  }
}
