/*
 * Builds a HUD menu panel that moves on and off screen horizontally and shows a grid of item
 * buttons chosen by the session's connection state. The constructor creates every button with its
 * click action and builds a main layout tree. That tree holds two header buttons and a scroll pane
 * over a second tree, which rebuildMenu fills. rebuildMenu picks one or two columns and adds
 * buttons through addMenuEntry, which groups them into row pairs and leaves the last pair for
 * rebuildMenu to commit. setMenuVisible rebuilds the menu on show and starts a tween sequence for
 * the parent widget and this panel, keeping it in currentAnimator for the next toggle.
 */
package app.core;

public final class GameMenuPanel extends Widget implements DialogListener
    {
    public static final int DEFAULT_STATE = 0;

    public final Widget parent;

    /**
     * Every button is created once in the constructor; rebuildMenu only decides which of them
     * appear and in what order.
     */
    public final ItemButton hudButton0;
    public final ItemButton hudButton1;
    public final ItemButton hudButton2;
    public final ItemButton hudButton3;
    public final ItemButton hudButton4;
    public final ItemButton hudButton5;
    public final ItemButton hudButton6;
    public final ItemButton hudButton7;
    public final ItemButton hudButton8;
    public final ItemButton hudButton9;
    public final ItemButton hudButton10;
    public final ItemButton hudButton11;
    public final ItemButton hudButton12;
    public final ItemButton hudButton13;
    public final ItemButton hudButton14;
    public final ItemButton hudButton15;
    public final ItemButton hudButton16;
    public final ItemButton hudButton17;
    public final ItemButton hudButton18;
    public final ItemButton hudButton19;
    public final ItemButton hudButton20;

    public final Background mainMenuTree;
    public final Background tempMenuTree;

    /**
     * Set by rebuildMenu before any entry is added: 2 in-game, 1 otherwise. addMenuEntry reads it
     * for entry width and row breaks, and handleInput reads it for how often the _ALL actions
     * repeat.
     */
    public int menuColumns = 2;

    /**
     * The row pair still being filled. rebuildMenu nulls both, so the first addMenuEntry opens a
     * fresh pair, and it commits whatever pair is still open at the end.
     */
    public ParallelGroupLayout primaryMenu;
    public NodeB secondaryMenu;

    public final FooterWidget footer;

    /**
     * The last tween sequence started by setMenuVisible; the next toggle flags it finished, if it
     * is not an active tween, before replacing it.
     */
    public SceneBuilder21 currentAnimator;

    public GameMenuPanel(BoxLayout parent)
        {
        this.parent = parent;

        setName("hud-panel");

        // Buttons 0 to 17 report to this panel through ActionRunnable3 with an action code. The
        // codes do not follow button order; for example, hudButton1 sends 9 and hudButton10 sends
        // 1.
        hudButton0 = new ItemButton(Strings2.get(1100), (short) 5436);
        hudButton0.addListener(new ActionRunnable3(this, 0));

        hudButton1 = new ItemButton(Strings2.get(1), (short) 5431);
        hudButton1.addListener(new ActionRunnable3(this, 9));

        hudButton2 = new ItemButton(Strings2.get(1101), (short) 5432);
        hudButton2.addListener(new ActionRunnable3(this, 13));

        hudButton3 = new ItemButton(Strings2.get(1126), (short) 5437);
        hudButton3.addListener(new ActionRunnable3(this, 14));

        hudButton4 = new ItemButton(Strings2.get(8034), (short) 5471);
        hudButton4.setDescription(Strings2.get(8000));
        hudButton4.addListener(new ActionRunnable3(this, 15));

        hudButton5 = new ItemButton(Strings2.get(2353), (short) 5452);
        hudButton5.addListener(new ActionRunnable3(this, 16));

        hudButton6 = new ItemButton(Strings2.get(1161), (short) 5001);
        hudButton6.addListener(new ActionRunnable3(this, 17));

        hudButton7 = new ItemButton(Strings2.get(1121), (short) 5265);
        hudButton7.addListener(new ActionRunnable3(this, 18));

        hudButton8 = new ItemButton(Strings2.get(7900), (short) 5277);
        hudButton8.addListener(new ActionRunnable3(this, 19));

        hudButton9 = new ItemButton(Strings2.get(2807), (short) 5454);
        hudButton9.addListener(new ActionRunnable3(this, 20));

        hudButton10 = new ItemButton(Strings2.get(1159), (short) 5481);
        hudButton10.addListener(new ActionRunnable3(this, 1));

        hudButton11 = new ItemButton(Strings2.get(1114), (short) 5547);
        hudButton11.addListener(new ActionRunnable3(this, 2));
        hudButton12 = new ItemButton(Strings2.get(1116), (short) 5459);

        hudButton12.addListener(new ActionRunnable3(this, 3));

        hudButton13 = new ItemButton(Strings2.get(1175), (short) 5502);

        hudButton13.addListener(new ActionRunnable3(this, 4));

        hudButton14 = new ItemButton(Strings2.get(1190), (short) 5428);

        hudButton14.addListener(new ActionRunnable3(this, 5));

        hudButton15 = new ItemButton(Strings2.get(1005), (short) 5465);

        hudButton15.addListener(new ActionRunnable3(this, 6));

        hudButton16 = new ItemButton(Strings2.get(1006), (short) 5475);

        hudButton16.addListener(new ActionRunnable3(this, 7));

        hudButton17 = new ItemButton(Strings2.get(1007), (short) 5467);

        hudButton17.addListener(new ActionRunnable3(this, 8));

        hudButton18 = new ItemButton(Strings2.get(1124), (short) 5621);
        // Buttons 18 to 20 use ClickAction instead; hudButton20 also sends code 10 to this panel
        // on a long click.
        hudButton18.addListener(new ClickAction(19));

        hudButton19 = new ItemButton(Strings2.get(1471), (short) 1544);
        hudButton19.addListener(new ClickAction(20));

        hudButton20 = new ItemButton(Strings2.get(8188), (short) 5465);
        hudButton20.addListener(new ClickAction(21));
        hudButton20.setLongClickAction(new ActionRunnable3(this, 10));

        mainMenuTree = new Background();

        // Each axis of the main tree first gets the two header buttons, in a group of the other
        // kind than the axis group, and then the scroll pane, so both axes list the same children
        // in the same order.
        BaseChildGroup nx = new NodeB(mainMenuTree);
        BaseChildGroup nx2 = new ParallelGroupLayout(mainMenuTree);

        mainMenuTree.setHorizontalGroup(nx2);

        mainMenuTree.setVerticalGroup(nx);

        Button3 dx = new Button3();
        dx.setName("mobile-menu-close");
        dx.addListener(new ActionRunnable3(this, 11));
        Button3 dx2 = new Button3();
        dx2.setName("mobile-menu-settings");
        dx2.addListener(new ActionRunnable3(this, 12));

        BaseChildGroup nx3;

        nx3 = new ParallelGroupLayout(mainMenuTree);
        nx3.addChildren(dx2, dx);

        nx.addGroup(nx3);

        nx.setSpacing(35);

        nx3 = new NodeB(mainMenuTree);
        nx3.warnUselessGap();
        nx3.addChildren(dx2, dx);

        nx2.addGroup(nx3);

        tempMenuTree = new Background();

        tempMenuTree.setVerticalGroup(new NodeB(tempMenuTree));
        tempMenuTree.setHorizontalGroup(new ParallelGroupLayout(tempMenuTree));

        // The scroll pane wraps tempMenuTree, the tree that rebuildMenu clears and refills, so the
        // button grid scrolls inside the main tree.
        ScrollPane g = new ScrollPane(tempMenuTree);

        g.setScrollbarPolicy(2);

        nx.addGroup(mainMenuTree.toColumnLayout(g));
        nx2.addGroup(mainMenuTree.toRowLayout(g));

        // Runs only after every button and tempMenuTree exist, since rebuildMenu reads all of
        // them.
        rebuildMenu();

        footer = new FooterWidget();

        addChild(footer);

        addChild(mainMenuTree);

        // The scroll pane, both header buttons and the footer start out not visible.
        g.visible = false;
        dx.visible = false;
        dx2.visible = false;

        footer.visible = false;
        }

    /**
     * Acts only on a change of state: showing while hidden, or hiding while shown; any other call
     * returns before touching tweens. Showing rebuilds the menu so it matches the current session,
     * activates this panel and tweens both the parent and this panel with duration 0.15. Hiding
     * reactivates the parent, deactivates this panel, moves it off screen and tweens only the
     * parent.
     */
    public final void setMenuVisible(boolean show)
        {
        Widget parent2 = parent;

        Config6 ctx;

        SceneBuilder21 sb;

        if (show && !shown)
            {
            rebuildMenu();

            BaseTween tween = currentAnimator;

            // A previous sequence that is no longer an active tween is flagged finished before a
            // new one takes its place.
            if (tween != null && !tween.isActiveTween())
                {
                currentAnimator.isFinished = true;
                }

            setActive(true);

            resetState();

            sb = SceneBuilder21.create();

            {
            ListenerFactory t = ListenerFactory.to(0.15F, 1, parent2);

            Alignment2 mode = Alignment2.TOPRIGHT;

            // The parent's first target value is its top-right aligned x plus its own width plus
            // 5, which moves it past its aligned spot.
            t.targetValues[0] = mode.alignX((int) ItemSlotWidget.getScreenWidth(), parent2.getWidth()) + parent2.getWidth() + 5;

            sb.push(t);
            }

            {
            ListenerFactory t = ListenerFactory.to(0.15F, 1, this);

            Alignment2 mode = Alignment2.TOPRIGHT;

            // This panel's target is its plain top-right aligned x for its current width.
            t.targetValues[0] = mode.alignX((int) ItemSlotWidget.getScreenWidth(), width);

            sb.push(t);
            }

            // The callback gets 0 for a show and 1 for a hide.
            sb.callback = new MenuSlideCallback(this, 0);

            ctx = AppState.gameLoop;
            }
        else if (!show && shown)
            {
            BaseTween tween = currentAnimator;

            if (tween != null && !tween.isActiveTween())
                {
                currentAnimator.isFinished = true;
                }

            parent2.setActive(true);

            setActive(false);

            // Puts the panel off the right edge, at its own height (menuHeight stood for y, as in
            // onDraw), so the next show slides it in from there.
            setPosition(ItemSlotWidget.getScreenSize(), y);

            sb = SceneBuilder21.create();

                {
                ListenerFactory t = ListenerFactory.to(0.15F, 1, parent2);

                // On hide, the parent goes to the screen size minus its width minus 5; for
                // example, a screen size of 1280 and a 400-wide parent give 875.
                t.targetValues[0] = ItemSlotWidget.getScreenSize() - parent2.getWidth() - 5;

                sb.push(t);
                }

            sb.callback = new MenuSlideCallback(this, 1);

            ctx = AppState.gameLoop;
            }
        else
            {
            return;
            }
        // Both branches reach here with a fresh sequence, which is registered with the game loop's
        // tweens and kept for the next toggle.
        sb.addTo(ctx.tweens);
        currentAnimator = sb;
        }

    /**
     * Null widgets pass through here and are dropped by addMenuEntry, so callers can pass optional
     * entries directly.
     */
    public final void addMenuEntries(Widget... widgets)
        {
        for (Widget s : widgets)
            addMenuEntry(s);
        }

    /**
     * Both groups of the open pair get every entry. A new pair is opened only when the tree's
     * child count is a multiple of menuColumns, and the finished pair is then committed to the
     * tree's row and column groups. The pair still open after the last entry is left for
     * rebuildMenu to commit.
     */
    public final void addMenuEntry(Widget item)
        {
        if (item == null)
            return;

        // One column uses entries 560 wide and two columns use 280 each, so a row spans 560 either
        // way; the height is 64.
        item.setPreferredSize(menuColumns == 1 ? 560 : 280, 64);

        Background parent = tempMenuTree;

        ParallelGroupLayout primaryMenu = this.primaryMenu;

        if (primaryMenu != null && secondaryMenu != null)
            {
            if (parent.getChildCount() % menuColumns == 0)
                {
                parent.rowGroup.addGroup(primaryMenu);
                parent.columnGroup.addGroup(secondaryMenu);

                this.primaryMenu = primaryMenu = new ParallelGroupLayout(parent);
                secondaryMenu = new NodeB(parent);
                }
            }
        else
            {
            // With no open pair, the first one is made here, with the row group built by
            // DuelUtils.newHorizontalGroup.
            this.primaryMenu = primaryMenu = DuelUtils.newHorizontalGroup(parent, parent);

            secondaryMenu = new NodeB(parent);
            }

        primaryMenu.addWidget(item);
        secondaryMenu.addWidget(item);
        }

    /**
     * Clears tempMenuTree and both of its axis groups, resets the open pair, then re-adds buttons
     * for the current connection state and commits the last pair.
     */
    public final void rebuildMenu()
        {
        Background parent = tempMenuTree;

        parent.clear();

        secondaryMenu = null;
        primaryMenu = null;

        BaseChildGroup nx1 = parent.columnGroup;
        nx1.clearChildren();
        nx1 = parent.rowGroup;
        nx1.clearChildren();

        ItemButton hudButton11 = this.hudButton11, hudButton18 = this.hudButton18;

        GameSession info;

        // In-game uses two columns: fourteen fixed buttons, plus hudButton19 when items are
        // pending and hudButton20 when the shop can be used, for 14 to 16 entries.
        if ((info = AppState.licenseState) != null && info.getConnectionState() == ConnectionPhase.IN_GAME)
            {
            menuColumns = 2;

            addMenuEntries(hudButton0, hudButton9, this.hudButton2, this.hudButton1);

            if (AppState.licenseState.hasPendingItems())
                addMenuEntry(hudButton19);

            if (AppState.licenseState.canUseShop())
                addMenuEntry(hudButton20);
            addMenuEntries(this.hudButton4, this.hudButton5, this.hudButton12);
            addMenuEntries(this.hudButton3, this.hudButton6, this.hudButton7);
            addMenuEntry(this.hudButton8);
            addMenuEntry(hudButton18);

            addMenuEntries(this.hudButton10, hudButton11);
            }
        else
            {
            // Any other state, including no session at all, uses a single column of seven buttons.
            menuColumns = 1;

            addMenuEntries(this.hudButton13, this.hudButton14, this.hudButton15, this.hudButton16, this.hudButton17, hudButton18, hudButton11);
            }

        // Both branches add at least one non-null button, so an open pair always exists here to
        // commit.
        nx1 = parent.columnGroup;

        nx1.addGroup(secondaryMenu);
        nx1 = parent.rowGroup;
        nx1.addGroup(primaryMenu);
        }

    @Override
    public final void refreshLayout()
        {
        // The main tree is arranged before sizing, and the footer gets its own arrange before its
        // size is set from computeWidth and computeHeight.
        mainMenuTree.arrange();

        // The height is the UI view's full height, while the width is fixed at 600.
        setDimensions(600, (int) AppState.gameLoop.viewport.viewHeight);

        // Hidden, it sits offset by its width. Shown, it is placed with plain top-right alignment.
        if (!shown)
            placeAt(Alignment2.TOPRIGHT, width, 0);
        else
            placeAligned(Alignment2.TOPRIGHT);

        FooterWidget fw = footer;

        fw.arrange();

        fw.setSize(computeWidth(), computeHeight());
        }

    @Override
    public final void onDraw(DrawContext ctx)
        {
        final int topInset, inset;

        // With insets applied, the drawn background is widened by the values from getMaxLevel and
        // getDisplayScale. Otherwise both are 0 and it matches the widget width. With no
        // background, nothing is drawn.
        if (DateFormats.applyInsets)
            {
            topInset = AppState.getMaxLevel();
            inset = AppState.getDisplayScale();
            }
        else
            {
            topInset = inset = 0;
            }

        Layered b = background;

        if (b != null)
            b.applyLayer(ctx.renderState, states, x, y, width + topInset + inset, height);
        }

    @Override
    public final boolean handleInput(KeyEvent2 e)
        {
        // Only flagged event types that are key presses are considered. A matched key returns
        // true, and anything unmatched falls through to the superclass.
        if (ConversionUtils.isFlagEnabled(e.type))
            {
            if (e.isPressed())
                {
                if (DateFormats.matchesInput(e.keyCode, ActionTypes.CANCEL))
                    {
                    cancelMenu();

                    return true;
                    }
                else if (DateFormats.matchesInput(e.keyCode, ActionTypes.NEXT))
                    {
                    moveSelection(1, true);

                    return true;
                    }
                else if (DateFormats.matchesInput(e.keyCode, ActionTypes.CANCEL_ALL))
                    {
                    // The _ALL actions repeat the single action menuColumns times, for example
                    // twice in the two-column in-game layout.
                    for (int i = 0; i < menuColumns; i++)
                        {
                        cancelMenu();
                        }
                    return true;
                    }
                else if (DateFormats.matchesInput(e.keyCode, ActionTypes.NEXT_ALL))
                    {
                    for (int i = 0; i < menuColumns; i++)
                        {
                        moveSelection(1, true);
                        }
                    return true;
                    }
                else if (DateFormats.matchesInput(e.keyCode, ActionTypes.HIDE))
                    {
                    setMenuVisible(false);

                    return true;
                    }
                }
            }
        return super.handleInput(e);
        }

    @Override
    public final void handleEvent(SharedLoggerContract e)
        {
        }

    @Override
    public final void hide()
        {
        // Goes through setMenuVisible, so hiding a panel that is already hidden does nothing.
        setMenuVisible(false);
        }
    }
