/*
 * Shows one battle entry as a fixed 300 by 80 button with a name label, an info label, an HP bar
 * and its text, a status icon, an extra icon, a portrait sprite and a frame sprite. setMonster
 * fills it from a PokemonInstance and setMonsterSummary fills it from a BattleUnit. Each of the
 * two stores its own source and nulls the other, and both pass HP and status through updateHpBar
 * and updateStatusIcon. setEnabled tints the frame at once and fades every child. layoutChildren
 * places the children at fixed offsets from the button's x and y, and draw steps the frame
 * animation and draws the portrait.
 */
package app.core;

import java.text.NumberFormat;

public class BattleButton extends Button3 {
    public final int preferredHeight;
    /**
     * Sprite for the entry's own image. Its tint is written by setEnabled and by both HP paths, so
     * whichever of these runs last decides it.
     */
    public final AnimatedSprite frameImage = new AnimatedSprite(this);
    /**
     * When true, the HP text shows current and maximum HP next to the percentage. When false, it
     * shows only the percentage.
     */
    public final boolean showNumbers;
    public final ForwardingHandler nameLabel;
    public final ForwardingHandler hpLabel;
    public final ForwardingHandler infoLabel;
    public final BattleButtonIcon portrait;
    public final ForwardingItemHandler hpBar;
    public final BattleButtonIcon statusIcon;
    public final BattleButtonIcon iconImage;
    /**
     * Only one of sourceMonster and monster is non-null after either setter runs, because each
     * setter nulls the other.
     */
    public BattleUnit sourceMonster;
    public final int preferredWidth;
    public PokemonInstance monster;
    /**
     * Tint for the disabled or empty state, which updateHpBar also applies when HP reaches zero or
     * below.
     */
    public static final ColorValue emptyColor = new ColorValue(1358954495);
    /**
     * Tint that setEnabled applies while the button is enabled.
     */
    public static final ColorValue noColor = new ColorValue(-1);

    public BattleButton(String actionLabel, boolean showNumbers) {
        // The button's own text stays empty, and the action label goes into nameLabel instead.
        super("");
        this.preferredWidth = 300;
        this.preferredHeight = 80;
        this.showNumbers = showNumbers;
        ForwardingHandler label = new ForwardingHandler(actionLabel);
        label.parent = this;
        this.nameLabel = label;
        this.nameLabel.setStyleName("label");
        this.hpLabel = new ForwardingHandler(this);
        this.hpLabel.setStyleName("label");
        this.infoLabel = new ForwardingHandler(this);
        this.infoLabel.setStyleName("label");
        this.portrait = new BattleButtonIcon(this, 0, 0);
        // Stays hidden until setMonster or setMonsterSummary decides to show it.
        this.portrait.setVisible(false);
        AnimatedSprite portraitModel = this.portrait.model;
        AppState.initPlatform();
        AppState.initPlatform();
        portraitModel.setSize(16, 16);
        SpriteMap spriteMap = SpriteMap.getInstance();
        this.portrait.model.setAtlasFrames(spriteMap.cursor);
        this.hpBar = new ForwardingItemHandler(this);
        this.hpBar.setStyleName("progressbar");
        this.statusIcon = new BattleButtonIcon(this, 16, 16);
        this.iconImage = new BattleButtonIcon(this, 16, 16);
        AnimatedSprite iconModel = this.iconImage.model;
        AppState.initPlatform();
        // iconImage is drawn at 1.5 times its 16 by 16 size.
        iconModel.scale = 1.5F;
        this.addChild(this.nameLabel);
        this.addChild(this.hpLabel);
        this.addChild(this.infoLabel);
        this.addChild(this.portrait);
        this.addChild(this.hpBar);
        this.addChild(this.statusIcon);
        this.addChild(this.iconImage);
        // This style replaces the "progressbar" style set above, so the bar starts with the style
        // updateHpBar uses at 50 percent or more.
        this.hpBar.setStyleName("monsterframe-hp-progressbar");
    }

    /**
     * A non-negative value must be a valid index into AssetBank's regions and picks the frames of
     * iconImage. Any negative byte clears the frames.
     */
    public final void setStatusIcon(byte setVal) {
        if(setVal >= 0) {
            this.iconImage.model.setFrames(AssetBank.getInstance().regions[setVal]);
        }
        else {
            this.iconImage.model.clearFrames();
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        AppState.initPlatform();
        // The frame tint changes at once, while the children fade to the same colour through a
        // ColorFader timed against this button.
        ColorValue colorTo = enabled ? BattleButton.noColor : BattleButton.emptyColor;
        this.frameImage.tint = colorTo;
        // Each call gives every child a new fader, which replaces any fade still running.
        java.util.Iterator<Widget> it = this.children.iterator();
        while(it.hasNext()) {
            ((Widget) it.next()).colorFader = enabled ? new ColorFader(new OwnerElapsedTimer(this), ((ColorValue) BattleButton.noColor)) : new ColorFader(new OwnerElapsedTimer(this), ((ColorValue) BattleButton.emptyColor));
        }
    }

    /**
     * On null the button is cleared and disabled. When the stats report isModeSet, the name and
     * image are shown, but info, HP and status are blanked and the button is disabled. Otherwise
     * everything is filled in. No branch calls setEnabled(true), so a button disabled earlier
     * stays disabled.
     */
    public final void setMonster(PokemonInstance setVal) {
        this.monster = setVal;
        this.sourceMonster = null;
        TextLabel3 nameText = this.nameLabel;
        Widget portraitWidget = this.portrait;
        AnimatedSprite model = this.frameImage;
        if(setVal == null) {
            nameText.setText3("");
            this.setInfoText("");
            portraitWidget.setVisible(false);
            // A maxHp of 0 makes updateHpBar hide the bar and blank its text.
            this.updateHpBar(0, 0);
            this.setEnabled(false);
            this.updateStatusIcon(((byte)0));
            model.clearFrames();
        }
        else {
            nameText.setText3(setVal.getDisplayName());
            PetStats stats = setVal.stats;
            if(stats.isModeSet()) {
                this.setInfoText("");
                portraitWidget.setVisible(false);
                this.updateHpBar(0, 0);
                this.updateStatusIcon(((byte)0));
                this.setEnabled(false);
            }
            else {
                StringBuilder builder = new StringBuilder();
                // The info text is localized entry 59, then a space, then shinyValue.
                DuelUtils.appendLocalized(59, builder, " ");
                builder.append(stats.shinyValue);
                this.setInfoText(builder.toString());
                portraitWidget.setVisible(stats.hasSpeed());
                // Current HP comes from stats, and the maximum comes from the monster's hooks for
                // Callback5.HP.
                this.updateHpBar(((int)stats.hpLeft), setVal.hooks.computeDefaultValue(Callback5.HP));
                this.updateStatusIcon(stats.eggCycles);
            }

            IconFactory sheet = IconFactory.INSTANCE;
            // This runs for both the mode-set branch and the normal branch, so the image is set
            // whenever a monster is given.
            model.setAtlasFrames(sheet.getTiles(setVal.getGenderCode(), stats.getStatBase(), stats.hasFlagAlpha(), stats.isFlag4()));
            model.setSize(36, 36);
            // The offset here is (6, 3), while setMonsterSummary uses (8, 3) for the same 36 by 36
            // size.
            model.setOffset(6, 3);
        }
    }

    /**
     * A maxHp of 0 is the empty case: the bar is hidden, its progress is zeroed and the text is
     * blanked, and the frame tint is left alone.
     */
    public final void updateHpBar(int hp, int maxHp) {
        TextLabel3 label = this.hpLabel;
        ForwardingItemHandler bar = this.hpBar;
        AnimatedSprite model = this.frameImage;
        if(maxHp == 0) {
            label.setText3("");
            bar.setProgress(0f);
            bar.setVisible(false);
        }
        else {
            bar.setVisible(true);
            // The result is on a 0 to 100 scale, since it is compared with 50 and 25 and divided
            // by 100 for the bar. For example, a result of 30 picks the orange style and fills 0.3
            // of the bar.
            double percent = AddressUtil.percent(hp, maxHp);
            String style = percent >= 50 ? "monsterframe-hp-progressbar" : (percent >= 25 ? "monsterframe-hp-progressbar-orange" : "monsterframe-hp-progressbar-red");
            bar.setBarStyle(style);
            // The tint is written on every call, so any positive HP clears a tint left by
            // setEnabled(false).
            ColorValue color = percent <= 0 ? BattleButton.emptyColor : null;
            model.tint = color;
            bar.setProgress(((float)(percent / 100)));
            // Format 5231 takes HP, maximum and percentage, while 5230 takes only the percentage.
            // NumberFormat follows the default locale.
            label.setText3(this.showNumbers ? Strings2.format(5231, KeyFactory.concatIntString(hp, ""), KeyFactory.concatIntString(maxHp, ""), NumberFormat.getInstance().format(percent)) : Strings2.format(5230, NumberFormat.getInstance().format(percent)));
        }
    }

    /**
     * getSafeStatValue maps the byte to a code. Each of the six listed codes gets its own text and
     * frames, and any other code clears both.
     */
    public final void updateStatusIcon(byte setVal) {
        switch(PetStats.getSafeStatValue(setVal)) {
            case -128: {
                this.statusIcon.setText(Strings2.get(5225));
                this.statusIcon.model.setFrames(AssetBank.getInstance().getStatusFrames(((byte)-128)));
                break;
            }
            case 16: {
                this.statusIcon.setText(Strings2.get(5222));
                this.statusIcon.model.setFrames(AssetBank.getInstance().getStatusFrames(((byte)16)));
                break;
            }
            case 32: {
                this.statusIcon.setText(Strings2.get(5223));
                this.statusIcon.model.setFrames(AssetBank.getInstance().getStatusFrames(((byte)32)));
                break;
            }
            case 64: {
                this.statusIcon.setText(Strings2.get(5224));
                this.statusIcon.model.setFrames(AssetBank.getInstance().getStatusFrames(((byte)64)));
                break;
            }
            case 7: {
                this.statusIcon.setText(Strings2.get(5220));
                this.statusIcon.model.setFrames(AssetBank.getInstance().getStatusFrames(((byte)7)));
                break;
            }
            case 8: {
                this.statusIcon.setText(Strings2.get(5221));
                this.statusIcon.model.setFrames(AssetBank.getInstance().getStatusFrames(((byte)8)));
                break;
            }
            default: {
                this.statusIcon.model.clearFrames();
                this.statusIcon.setText("");
            }
        }

        // The status text changes the icon's width, so the layout is invalidated so that children
        // are packed and placed again.
        this.invalidateLayout();
    }

    public final void setInfoText(String setVal) {
        this.infoLabel.setText3(setVal);
    }

    @Override
    public final void draw(DrawContext batch) {
        // Only the frame animation is stepped and the portrait drawn here. The portrait is moved
        // to (x+45, y+45) on every draw, which overrides the y+30 set in layoutChildren.
        this.frameImage.updateFrame();
        int portraitX = this.x + 45;
        int portraitY = this.y + 45;
        BattleButtonIcon channel = this.portrait;
        channel.setPosition(portraitX, portraitY);
        if(channel.visible) {
            channel.draw(batch);
        }
    }

    @Override
    public final void layoutChildren() {
        int width = this.preferredWidth;
        int height = this.preferredHeight;
        // Minimum, preferred and actual size are all forced to the fixed 300 by 80.
        this.setMinimumSize(width, height);
        this.setPreferredSize(width, height);
        this.resize(width, height);
        Widget nameWidget = this.nameLabel;
        // Children are packed before they are placed, so that getRight on nameLabel reflects its
        // current text.
        nameWidget.pack();
        Widget hpWidget = this.hpLabel;
        hpWidget.pack();
        Widget infoWidget = this.infoLabel;
        infoWidget.pack();
        Widget statusWidget = this.statusIcon;
        statusWidget.pack();
        Widget portraitWidget = this.portrait;
        portraitWidget.pack();
        AppState.initPlatform();
        Widget barWidget = this.hpBar;
        this.frameImage.setSize(72, 72);
        this.frameImage.setOffset(0, -6);
        nameWidget.setPosition(this.x + 65, this.y - 3);
        hpWidget.setPosition(this.x + 65, this.y + 50);
        // The bar is 230 wide and starts at x+65, so it ends at x+295, inside the 300 width.
        barWidget.resize(230, 25);
        barWidget.setPosition(this.x + 65, this.y + 25);
        infoWidget.setPosition(this.x + 230, this.y - 3);
        portraitWidget.setPosition(this.x + 45, this.y + 30);
        // The status icon sits 2 pixels right of the portrait's layout position, at the same
        // height.
        statusWidget.setPosition(portraitWidget.x + 2, portraitWidget.y);
        // iconImage is placed 2 pixels after the right edge of the name label, so it moves when
        // the name's width changes.
        this.iconImage.setPosition(nameWidget.getRight() + 2, this.y + 2);
    }

    @Override
    public final int getMinHeight() {
        return this.preferredHeight;
    }

    @Override
    public final int getMinWidth() {
        return this.preferredWidth;
    }

    /**
     * Gives the same display as setMonster, but from a BattleUnit. The info shows localized entry
     * 59 with the unit level, and the portrait shows while unitState.count is positive. The HP
     * text always shows only the percentage, whatever showNumbers says.
     */
    public final void setMonsterSummary(BattleUnit setVal) {
        this.monster = null;
        this.sourceMonster = setVal;
        TextLabel3 nameText = this.nameLabel;
        Widget portraitWidget = this.portrait;
        AnimatedSprite model = this.frameImage;
        if(setVal == null) {
            nameText.setText3("");
            this.setInfoText("");
            portraitWidget.setVisible(false);
            this.updateHpBar(0, 0);
            this.setEnabled(false);
            this.updateStatusIcon(((byte)0));
            model.clearFrames();
        }
        else {
            nameText.setText3(setVal.buildDisplayName(true));
            this.setInfoText(Strings2.get(59) + " " + ((int)setVal.getLevel()));
            PieceStats data = setVal.unitState;
            boolean portraitVisible = data.count > 0 ? true : false;
            portraitWidget.setVisible(portraitVisible);
            float percent = ((float)AddressUtil.percent(data.info.hpLeft, data.maxHp));
            ForwardingItemHandler bar = this.hpBar;
            bar.setVisible(true);
            TextLabel3 label = this.hpLabel;
            // At zero or below, the text shows "0", the bar is empty and the frame takes a tint
            // with the same value as emptyColor. The bar style is left as it was.
            if(percent <= 0f) {
                label.setText3(Strings2.format(5230, "0"));
                bar.setProgress(0f);
                model.tint = new ColorValue(1358954495);
            }
            else {
                // Any positive HP clears the frame tint. The style thresholds of 50 and 25 match
                // updateHpBar.
                model.tint = null;
                String style = percent >= 50f ? "monsterframe-hp-progressbar" : (percent >= 25f ? "monsterframe-hp-progressbar-orange" : "monsterframe-hp-progressbar-red");
                bar.setBarStyle(style);
                bar.setProgress(percent / 100f);
                label.setText3(Strings2.format(5230, NumberFormat.getInstance().format(percent)));
            }

            if(data.info == null) {
                BattleButtonIcon icon = this.statusIcon;
                icon.model.clearFrames();
                icon.setText("");
            }
            else {
                this.updateStatusIcon(data.info.eggCycles);
            }

            // A nonzero unitIdOverride builds the image through IconFactory from the unit's row,
            // its normalized style id and its ally and shielded flags. Zero uses the frames held
            // in unitState.
            TextureCacheRegion[] frames = setVal.unitIdOverride != 0 ? IconFactory.INSTANCE.getTiles(setVal.getRowIndex(), IconFactory.normalizeStyleId(setVal.getUnitLevel(), setVal.getUnitId()), setVal.isAllyUnit(), setVal.isShieldedUnit()) : data.getFrames();
            model.setAtlasFrames(frames);
            model.setSize(36, 36);
            model.setOffset(8, 3);
        }
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {
        // When isFlagEnabled(event.type) holds and keyCode is 66, the event is dropped with false
        // before super sees it. Every other event goes to super.
        return !ConversionUtils.isFlagEnabled(event.type) || event.keyCode != 66 ?
                super.handleInput(event) : false;
    }

    /** Hook: the group's pending choice is rebuilt around this button. */
    public void refreshGroup() {
    }

    /** Hook: an event reached the button through one of its labels. */
    public void notifyEvent(KeyEvent2 event) {
    }

    /** Hook: a key event is offered to the button before its labels. */
    public void captureKeyEvent(KeyEvent2 event) {
    }

    /** Hook: an event is about to be handled by the button. */
    public void prepareEvent(KeyEvent2 event) {
    }

    /** Takes the focus again after the button's state changed (a change of state drops it). */
    public void refocus() {
        requestFocus();
    }
}
