/*
 * An abstract widget that shows one battle unit's status: a health bar, a large red label, and a
 * table of icons and a label. The constructor resolves the unit from TileGameState by unit type
 * and team, then builds and arranges every child. Subclasses supply the style name, default style,
 * size and layout. updateStatusIcon, updateRedLabel and updateBadge refresh parts of the panel
 * from the current cardInfo or a given unit. A BossBattleGui subclass gets a larger bar.
 */
package app.core;

public abstract class UnitStatusPanel extends Widget {
    public final BasePanel context;
    /**
     * May be null, in which case updateRedLabel does nothing and updateBadge hides the badge.
     */
    public BattleUnit cardInfo;
    public final HealthBar healthBar;
    public final TextLabel3 redLabel;
    public final TextLabel3 largeRedLabel;
    public final NibblePair key;
    public int mode;
    public final TileGameState settings;
    public final SpriteLabel statusIcon;
    public final SpriteLabel badgeIcon;
    public final SpriteLabel topIcon;
    public final TableWidget2 table = new TableWidget2();
    public SpriteLabel extraIcon = null;
    public TextLabel3 healthBarLabel = null;

    public abstract boolean hasCooldown();

    public abstract int getX();

    public abstract int getY();

    public abstract void layoutChild(boolean z, int i, int i2, int i3, int i4);

    public abstract String getLabelText();

    public UnitStatusPanel(BasePanel context, byte unitType, byte team, TileGameState tileGameState) {
        this.context = context;
        this.settings = tileGameState;
        this.key = NibblePair.of(unitType, team);
        tileGameState.getTileCount(unitType);
        this.cardInfo = tileGameState.getTile(unitType, team);
        // getLabelText, getDefaultStyle, getX and getY are subclass methods called from this
        // constructor. Subclass fields are not yet assigned at that point, so overrides must not
        // rely on them.
        setStyleName(getLabelText());
        this.redLabel = new TextLabel3("");
        boolean isBoss = this instanceof BossBattleGui;
        if (isBoss) {
            AppState.initPlatform();
        }
        this.redLabel.setStyleName("redlabel");
        this.redLabel.setAlignment(Alignment2.BOTTOM);
        this.largeRedLabel = new TextLabel3("");
        this.largeRedLabel.setStyleName("redlabel-large");
        // healthBarLabel is still null here.
        this.healthBar = new HealthBar(1, 1, this.healthBarLabel);
        this.healthBar.setStyleName("health-progressbar");
        this.healthBar.setValue(1.0f);
        AppState.initPlatform();
        this.topIcon = new SpriteLabel(32, 32, 0);
        this.topIcon.model.setOffset(6, -5);
        // BossBattleGui panels get a 384×14 bar, all others 200×12.
        if (isBoss) {
            this.healthBar.setBarSize(384, 14);
        } else {
            this.healthBar.setBarSize(200, 12);
        }
        this.statusIcon = new SpriteLabel(24, 24, 0);
        this.statusIcon.model.setSize(24, 24);
        this.statusIcon.model.setOffset(4, -5);
        this.badgeIcon = new SpriteLabel(32, 32, 0);
        this.badgeIcon.model.setSize(25, 22);
        this.badgeIcon.model.setOffset(0, 0);
        Alignment3 defaultStyle = getDefaultStyle();
        // The base getDefaultStyle returns FIRST, so only subclasses that override it get the
        // extra icon.
        if (defaultStyle != Alignment3.FIRST) {
            this.extraIcon = new SpriteLabel(32, 32, 0);
            TextureCache[] regions = new TextureCache[1];
            SpriteMap spriteMap = SpriteMap.getInstance();
            // icon index for the style, -1 when the style has none
            int iconIndex;
            // The style's slot picks the icon: slot 1 gives 11, slot 2 gives 3. Any other slot
            // passes -1, as a byte, to getIcon.
            switch (StyleIconTable.slots[defaultStyle.code]) {
                case 1:
                    iconIndex = 11;
                    break;
                case 2:
                    iconIndex = 3;
                    break;
                default:
                    iconIndex = -1;
                    break;
            }
            regions[0] = spriteMap.getIcon((byte) iconIndex);
            this.extraIcon.model.setRegions(regions);
            this.extraIcon.model.scale = 2.0f;
            this.extraIcon.model.setOffset(0, -6);
        }
        this.badgeIcon.setVisible(false);
        ((Widget) this.statusIcon).drawOrder = 100;
        this.largeRedLabel.setVisible(false);
        addChild(this.healthBar);
        addChild(this.largeRedLabel);
        AppState.initPlatform();
        // reset clears the table first. The row order is status icon, red label, top icon, the
        // optional extra icon, then the badge.
        Layout2 model = this.table.model;
        model.reset();
        model.add(this.statusIcon).padLeft(6.0f);
        model.add(this.redLabel).padRight(24.0f);
        model.add(this.topIcon).padTop(6.0f);
        if (this.extraIcon != null) {
            model.add(this.extraIcon).padLeft(4.0f);
        }
        model.add(this.badgeIcon).padBottom(2.0f);
        addChild(this.table);
        // Sizes the panel from the subclass's getY and getX, in that argument order.
        resize(getY(), getX());
    }

    /**
     * True only for BattleFloatPanel instances.
     */
    public boolean isSpecialMode() {
        return this instanceof BattleFloatPanel;
    }

    /**
     * FIRST means no extra icon. Subclasses override this to get one.
     */
    public Alignment3 getDefaultStyle() {
        return Alignment3.FIRST;
    }

    /**
     * Clears the icon and its tooltip when the unit is null or no controller is active. Each
     * recognised flag (7, 8, 16, 32, 64 and -128) gets its own tooltip string and the status
     * frames for the same byte. For example, 16 shows string 5222. Any other flag clears the icon.
     */
    public final void updateStatusIcon(BattleUnit battleUnit) {
        SpriteLabel statusEffectIconWidget = this.statusIcon;
        if (battleUnit == null || AppState.activeController == null) {
            statusEffectIconWidget.model.clearFrames();
            statusEffectIconWidget.setTooltip(null);
            return;
        }
        byte flag = PetStats.getSafeStatValue(battleUnit.unitState.statusFlags());
        if (flag != (byte) -128) {
            if (flag != (byte) 16) {
                if (flag != (byte) 32) {
                    if (flag != (byte) 64) {
                        switch (flag) {
                            case (byte) 7:
                                statusEffectIconWidget.setTooltip(Strings2.get(5220));
                                statusEffectIconWidget.model.setFrames(AssetBank.getInstance().getStatusFrames((byte) 7));
                                break;
                            case (byte) 8:
                                statusEffectIconWidget.setTooltip(Strings2.get(5221));
                                statusEffectIconWidget.model.setFrames(AssetBank.getInstance().getStatusFrames((byte) 8));
                                break;
                            default:
                                statusEffectIconWidget.model.clearFrames();
                                statusEffectIconWidget.setTooltip(null);
                                break;
                        }
                    } else {
                        statusEffectIconWidget.setTooltip(Strings2.get(5224));
                        statusEffectIconWidget.model.setFrames(AssetBank.getInstance().getStatusFrames((byte) 64));
                    }
                } else {
                    statusEffectIconWidget.setTooltip(Strings2.get(5223));
                    statusEffectIconWidget.model.setFrames(AssetBank.getInstance().getStatusFrames((byte) 32));
                }
            } else {
                statusEffectIconWidget.setTooltip(Strings2.get(5222));
                statusEffectIconWidget.model.setFrames(AssetBank.getInstance().getStatusFrames((byte) 16));
            }
        } else {
            statusEffectIconWidget.setTooltip(Strings2.get(5225));
            statusEffectIconWidget.model.setFrames(AssetBank.getInstance().getStatusFrames(Byte.MIN_VALUE));
        }
    }

    /**
     * Blank when the unit stands on a team tile or its action points fall outside 1 to 10.
     * Visibility changes only in the in-range case, so a blank label keeps its previous
     * visibility.
     */
    public final void updateRedLabel() {
        if (this.cardInfo != null) {
            if (this.cardInfo.isOnTeamTile()) {
                this.largeRedLabel.setText3("");
                return;
            }
            int i = this.cardInfo.actionPoints;
            if (i < 1 || i > 10) {
                this.largeRedLabel.setText3("");
                return;
            }
            // action points 1..10 map to consecutive glyphs of the label font
            this.largeRedLabel.setText3(String.valueOf(Character.toChars(10101 + i)));
            // Shown only when the game rules are XO.
            this.largeRedLabel.setVisible(this.settings.rules == ElementType.XO);
        }
    }

    /**
     * The badge shows the cursor frame only while the unit has charges above 0. Otherwise it is
     * hidden and its frames are cleared.
     */
    public final void updateBadge() {
        boolean z = this.cardInfo != null && this.cardInfo.unitState.charges > 0;
        SpriteLabel statusInfoWidget = this.badgeIcon;
        if (this.cardInfo == null || this.cardInfo.unitState.charges <= 0) {
            statusInfoWidget.setVisible(false);
            statusInfoWidget.model.clearFrames();
            return;
        }
        statusInfoWidget.setVisible(z);
        statusInfoWidget.model.setAtlasFrames(new TextureCacheRegion[]{SpriteMap.getInstance().cursor});
    }

    @Override
    public final boolean acceptsEvent(KeyEvent2 event2) {
        // Rejects every event, so this panel never takes key input itself.
        return false;
    }
}
