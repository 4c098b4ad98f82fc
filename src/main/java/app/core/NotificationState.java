/*
 * Decodes a notification message from the buffer and applies it to the main HUD and the session.
 * readFields reads a kind byte first, and the kind decides what follows: an item byte, an item
 * byte plus a short, a nested table, or nothing. apply then uses the kind to toggle a notification
 * screen or a clause table panel, or to remove both. It always finishes by showing a formatted
 * message and sending it to the game-notifications channel.
 */
package app.core;

public final class NotificationState extends Message2 {

    public NotificationItemKind itemRef;
    public ErrorCode2 kind;
    public short value;
    public RomTable table;

    public NotificationState() {
    }

    @Override
    public final void readFields() {
        byte kindCode = buffer.get();
        Object kindEntry = ErrorCode2.REGISTRY.get(kindCode);
        // An unknown kind byte is rejected here, before any further bytes are read.
        EnumChecks.requireKnown(kindEntry, ErrorCode2.class, kindCode);
        this.kind = (ErrorCode2) kindEntry;

        // Read order must match the message layout; kinds outside cases 1 to 6 carry no further
        // bytes, leaving itemRef null, value 0 and table null.
        switch(ErrorCodeMaps.codeMap[this.kind.code]) {
            case 1:
            case 2: {
                byte itemCode = buffer.get();
                Object itemEntry = NotificationItemKind.registry.get(itemCode);
                EnumChecks.requireKnown(itemEntry, NotificationItemKind.class, itemCode);
                this.itemRef = (NotificationItemKind) itemEntry;
                break;
            }
            case 3:
            case 4:
            case 5: {
                byte itemCode = buffer.get();
                Object itemEntry = NotificationItemKind.registry.get(itemCode);
                EnumChecks.requireKnown(itemEntry, NotificationItemKind.class, itemCode);
                this.itemRef = (NotificationItemKind) itemEntry;
                this.value = buffer.getShort();
                break;
            }
            case 6: {
                // Layout: a span count; per span, a key count; per key, two bytes for terrain and
                // clause, then an entry count of time spans. One span, one key and two entries add
                // two entries under the same span and key.
                this.table = new RomTable(3);
                int timeSpanCount = this.readUnsignedByte();

                for (int i0 = 0; i0 < timeSpanCount; i0++) {
                    TimeSpan timeSpan = this.readTimeSpan();

                    int keyCount = this.readUnsignedByte();
                    for (int i1 = 0; i1 < keyCount; i1++) {
                        ClauseKey clauseKey = ClauseKey.find(Terrain.fromCode(
                                buffer.get()), buffer.get());

                        int entryCount = this.readUnsignedByte();
                        for (int i2 = 0; i2 < entryCount; i2++) {
                            this.table.addEntry(timeSpan, clauseKey, this.readTimeSpan());
                        }
                    }
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    public final void apply() {
        GameContext2 handler = this.getSession();
        NotificationItemKind itemRef = this.itemRef;
        ErrorCode2 kind = this.kind;
        short value = this.value;
        RomTable table = this.table;

        GameSession game = (GameSession) handler;
        // Dispatch uses ModeIndexMaps.INDEX_TO_AUTO_MODE, not the map readFields used.
        switch (ModeIndexMaps.INDEX_TO_AUTO_MODE[kind.code]) {
            case 1:
            case 2:
                MainHud hud = game.session.hud;
                // Cases 1 and 2 toggle: a first notice builds and shows the screen 50 pixels up
                // from the bottom, and a later one detaches it.
                if (hud.notificationScreen == null) {
                    hud.notificationScreen = new NotificationScreen(itemRef, value);
                    hud.addChild(hud.notificationScreen);
                    hud.notificationScreen.show();
                    hud.notificationScreen.alignWithOffset(Alignment2.BOTTOM, 0, -50);
                } else {
                    hud.detachChild(hud.notificationScreen);
                }
                break;
            case 3:
                MainHud hud2 = game.session.hud;
                if (hud2.itemPanel == null) {
                    // Case 3 toggles the same way with the table read by readFields.
                    hud2.itemPanel = new ClauseTablePanel(table);
                    hud2.addChild(hud2.itemPanel);
                    hud2.itemPanel.show();
                    hud2.itemPanel.setAlignment(Alignment2.CENTER);
                } else {
                    hud2.detachChild(hud2.itemPanel);
                }
                break;
            default:
                App session = game.session;
                MainHud hud3 = session.hud;

                // Any other kind closes both HUD parts and clears their fields.
                if (hud3.notificationScreen != null) {
                    hud3.notificationScreen.remove();
                    hud3.notificationScreen = null;
                }

                MainHud hud4 = session.hud;
                if (hud4.itemPanel != null) {
                    hud4.itemPanel.remove();
                    hud4.itemPanel = null;
                }
        }
        // value is 0 for kinds that carry no short, so the message then gets "0".
        String text = Integer.toString(value);
        String message = Strings2.format(kind.resourceId, text);
        App s = game.session;
        s.showMessage(message);

        game.sendChannelMessage(MessageType.GAME_NOTIFICATIONS,
                message);
    }
}
