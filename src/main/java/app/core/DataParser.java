/*
 * Reads a shop layout message from the buffer, then applies it to the game session's HUD.
 * readFields must run first, since it fills every field that apply uses. A first byte of -1 leaves
 * hasData false, and apply then clears the shop instead.
 */
package app.core;

public final class DataParser extends Message2 {
    public boolean enabled;
    public ShopItemFactory layout;
    public int margin;
    public boolean visible;
    public boolean hasExtra;
    public boolean hasData;
    public TimeSpan extra;

    @Override
    public final void readFields() {
        byte b = buffer.get();
        boolean z = false;
        this.hasData = b != -1;
        if (!hasData) {
            return;
        }
        // The lookup removes the key from BY_KEY as it reads it; an unknown key gives ZERO.
        Category category = Category.BY_KEY.containsKey(b) ? (Category) Category.BY_KEY.remove(b) : Category.ZERO;
        byte b2 = buffer.get();
        // Flag bits: 1 hasExtra, 2 enabled, 4 visible, 8 and 16 two optional layout ints, 32
        // margin, 64 a time span. The optional fields are read in stream order 32, 8, 16, 64, and
        // reordering them would misalign everything after. Example: 0x29 sets hasExtra and reads
        // the margin and then the first int, leaving the second int at 0.
        this.hasExtra = (b2 & 1) != 0;
        this.enabled = (b2 & 2) != 0;
        if ((b2 & 4) != 0) {
            z = true;
        }
        this.visible = z;
        byte b3 = buffer.get();
        CodedFlag codedFlag = CodedFlag.REGISTRY.containsKey(b3) ? (CodedFlag) CodedFlag.REGISTRY.get(b3) : CodedFlag.OFF;
        int i = 0;
        if ((b2 & 32) != 0) {
            this.margin = buffer.getInt();
        }
        int i2 = (b2 & 8) != 0 ? buffer.getInt() : 0;
        if ((b2 & 16) != 0) {
            i = buffer.getInt();
        }
        if ((b2 & 64) != 0) {
            this.extra = readTimeSpan();
        }
        this.layout = new ShopItemFactory(codedFlag, category, i2, i);
        int readCount = readCount();
        // Each item starts with three shorts. THREE items then list tile refs as pairs of shorts;
        // other items carry one int count.
        for (int i3 = 0; i3 < readCount; i3++) {
            short s = buffer.getShort();
            short s2 = buffer.getShort();
            short s3 = buffer.getShort();
            ItemState item = this.layout.createItem(s, category, s2, s3);
            if (category == Category.THREE) {
                int readVarCount = readCount();
                for (int i4 = 0; i4 < readVarCount; i4++) {
                    item.effects.add(new TileRef(buffer.getShort(), buffer.getShort()));
                }
            } else {
                item.count = buffer.getInt();
            }
        }
        // Only THREE with bit 4 set has a trailing list of pending tile refs, each an item id
        // followed by a pair of shorts.
        if (category == Category.THREE && (b2 & 4) != 0) {
            int readCount2 = readCount();
            for (int i5 = 0; i5 < readCount2; i5++) {
                short s4 = buffer.getShort();
                short s5 = buffer.getShort();
                short s6 = buffer.getShort();
                this.layout.getItem(s4).pending.add(new TileRef(s5, s6));
            }
        }
    }

    /**
     * With data, the layout becomes the session's hostSession and the HUD, if present, shows the
     * dialog with the parsed values. Without data, hostSession is cleared and the dialog is
     * closed.
     */
    @Override
    public final void apply() {
        if (hasData) {
            GameSession licenseState = getSession();
            ShopItemFactory newShopLayout = this.layout;
            int i = this.margin;
            TimeSpan timeSpan = this.extra;
            boolean z = this.visible;
            boolean z2 = this.hasExtra;
            boolean z3 = this.enabled;
            ((GameSession) licenseState).hostSession = newShopLayout;
            MainHud hud = ((GameSession) licenseState).session.hud;
            if (hud != null) {
                if (newShopLayout == null) {
                    hud.closeDialog();
                    return;
                } else {
                    hud.showDialog(i, timeSpan, z, z2, z3);
                    return;
                }
            }
            return;
        }
        GameSession appState = getSession();
        ((GameSession) appState).hostSession = null;
        MainHud mainHud = ((GameSession) appState).session.hud;
        if (mainHud != null) {
            mainHud.closeDialog();
        }
    }
}
