/*
 * Builds and positions the battle panel for one Pokémon. The constructor creates a themed root, a
 * name label, a health bar and three sprite slots, then adds them all to the parent hidden.
 * layoutAt places the root from placementSide and the canvas size, then arranges the label, bar
 * and icons around it, with separate offsets for mirrored and normal views. setWidgetsVisible
 * shows or hides all six widgets together.
 */
package app.core;

public final class SpriteView {

    public final Widget root;
    public final boolean mirrored;
    public final byte placementSide;
    public final int baseWidth;
    public final TextLabel3 nameLabel;
    public final HealthBar healthBar;
    public final SpriteLabel statusSlot;
    public final SpriteLabel badgeSlot;
    public final SpriteLabel effectSlot;

    public SpriteView(Widget parent, PokemonInstance pokemon, boolean mirrored, byte placementSide) {
        int panelWidth = 320;
        AppState.initPlatform();
        baseWidth = panelWidth;
        this.mirrored = mirrored;
        this.placementSide = placementSide;

        root = new Widget();
        root.setTheme("battle-gui-float");
        if (mirrored) {
            // Mirrored panels are 13 narrower, 307 instead of 320, while baseWidth keeps 320 for
            // the column arithmetic in layoutAt.
            panelWidth -= 13;
        }
        AppState.initPlatform();
        root.setMinimumSize(panelWidth, 38);
        root.setSize(panelWidth, 38);
        root.setMaxSize(panelWidth, 38);

        nameLabel = new TextLabel3(pokemon.getLabel());
        nameLabel.setTheme("redlabel");

        // The bar starts at the current hpLeft, with the hooks' HP default value as its second
        // argument.
        healthBar = new HealthBar(pokemon.stats.hpLeft,
                pokemon.hooks.computeDefaultValue(Callback5.HP), null);
        healthBar.setTheme("health-progressbar");

        AppState.initPlatform();
        statusSlot = new SpriteLabel(32, 32, 0);
        statusSlot.model.setSize(32, 32);
        statusSlot.model.setOffset(4, 4);
        healthBar.setSize(200, 12);

        badgeSlot = new SpriteLabel(24, 24, 0);
        badgeSlot.model.setSize(24, 24);
        badgeSlot.model.setOffset(4, 4);

        effectSlot = new SpriteLabel(32, 32, 0);
        effectSlot.model.setSize(25, 22);
        effectSlot.model.setOffset(4, -12);

        // a negative code means there is no icon to show
        if (pokemon.getGenderCode() >= 0) {
            statusSlot.model.setFrames(new Frame2[]{
                    AssetBank.getInstance().regions[pokemon.getGenderCode()]});
        }

        if (pokemon.stats.hasSpeed()) {
            effectSlot.model.setAtlasFrames(SpriteMap.getInstance().cursor);
        }

        parent.add(root);
        parent.add(healthBar);
        parent.add(nameLabel);
        parent.add(statusSlot);
        parent.add(badgeSlot);
        parent.add(effectSlot);
        // Every widget starts hidden until setWidgetsVisible(true) is called.
        setWidgetsVisible(false);
    }

    public final void setWidgetsVisible(boolean show) {
        root.setVisible(show);
        nameLabel.setVisible(show);
        healthBar.setVisible(show);
        statusSlot.setVisible(show);
        effectSlot.setVisible(show);
        badgeSlot.setVisible(show);
    }

    public final void layoutAt(int x, int y, int canvasW, int canvasH) {
        // Starts 10 left of x; sides outside 0..5 keep this position and plain y, skipping the
        // column and row offsets.
        int baseX = x - 10;
        int baseY = y;
        int offsetY = 75;
        int selected = 0;
        // sides 0..2 and 3..5 share the left, centre and right columns
        if (placementSide >= 0 && placementSide <= 5) {
            int column = placementSide % 3;
            if (column == 0) {
                // With canvasW 1280 and baseWidth 320, column 0 adds 640-160-320 = 160, column 1
                // adds 480 and column 2 adds 800, so the three panels sit side by side around the
                // centre.
                baseX += canvasW / 2 - baseWidth / 2 - baseWidth;
            } else if (column == 1) {
                baseX += canvasW / 2 - baseWidth / 2;
            } else {
                baseX += canvasW / 2 - baseWidth / 2 + baseWidth;
            }
            if (mirrored) {
                AppState.initPlatform();
                // Mirrored views count rows from the bottom: canvasH 720 gives offsetY 400 instead
                // of 75.
                offsetY = canvasH - 320;
            }
            // the mirrored view moves the sides 3..5 one row down, the normal view the sides 0..2
            if (placementSide == (mirrored ? column + 3 : column)) {
                selected = 1;
            }
            AppState.initPlatform();
            // The selected row lies 60 lower: in the normal view side 1 ends at y + 135 and side 4
            // at y + 75.
            baseY += selected * 60 + offsetY;
        }

        // ── root position ─────────────────────────────────────
        int rootX = baseX, rootY = baseY;
        root.setPosition(rootX, rootY);

        // ── name label ────────────────────────────────────────
        int nameW = nameLabel.getPreferredWidth();
        int nameH = nameLabel.getPreferredHeight();
        // Clamped to at least 1, so an empty name still gives the label a non-zero size.
        nameW = Math.max(1, nameW);
        nameH = Math.max(1, nameH);
        nameLabel.setMinimumSize(nameW, nameH);
        nameLabel.setSize(nameW, nameH);

        // ── secondary widget positions ────────────────────────
        TextLabel3 genderHolder = nameLabel;
        Widget pbHolder     = healthBar;
        Widget nameHolder   = root;
        SpriteLabel genderIcon = statusSlot;
        Widget effectIcon   = effectSlot;

        AppState.initPlatform();
        if (mirrored) {
            // mirrored layout
            genderHolder.setPosition(baseX + 50,
                    baseY - (int)(genderHolder.height / 1.7));
            pbHolder.setPosition(baseX + 72, baseY + 12);
            badgeSlot.setPosition(baseX + 18, baseY - 21);
            // When the status icon has a positive scaled width, the effect icon sits 28 right of
            // it and 21 below; otherwise it goes just past the name text.
            if (genderIcon.model.getScaledWidth() > 0) {
                statusSlot.setPosition(baseX + 45 + nameW, baseY - 25);
                effectIcon.setPosition(statusSlot.posX + 28,
                        statusSlot.posY + 21);
            } else {
                effectIcon.setPosition(baseX + 52 + nameW, baseY - 3);
            }
        } else {
            // default layout
            pbHolder.setPosition(baseX + 72, baseY + 12);
            // Centres the label over the root: root width 320 and name width 100 give baseX + 110,
            // vertically centred on baseY - 1.
            genderHolder.setPosition(
                    nameHolder.width / 2 - nameW / 2 + baseX,
                    baseY - 1 - nameH / 2);
            genderIcon.setPosition(
                    genderHolder.posX + nameW,
                    baseY - 25);
            // The badge sits 32 left of the label's left edge, after the label has been positioned
            // above.
            badgeSlot.setPosition(
                    genderHolder.posX - 32,
                    baseY - 19);
            if (genderIcon.model.getScaledWidth() > 0) {
                effectIcon.setPosition(statusSlot.posX + 28,
                        statusSlot.posY + 21);
            } else {
                effectIcon.setPosition(genderHolder.posX + nameW, baseY - 3);
            }
        }
    }
}
