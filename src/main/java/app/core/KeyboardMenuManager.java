/*
 * Opens a menu as a stack of pages under one manager and lets the keyboard move through it. The
 * static show and open helpers create a manager, open page 0 with openSubmenu, place the returned
 * widget, clamp it into its parent with fitInParent, then call finish to focus the first entry.
 * handleInput then uses pageIndex and subIndex to move focus with UP and DOWN, descend a page with
 * CONFIRM and go back or dismiss with BACK, while attachToParent and onClose keep the static
 * active flag in step.
 */
package app.core;

/**
 * Keyboard-driven menu. pageIndex is the open page and subIndex the focused entry on it.
 * active is true while such a menu is attached and false after close.
 */
public final class KeyboardMenuManager extends MenuManager {
    /** Whether a keyboard-driven menu is open. */
    public static boolean active;

    public int subIndex = 0;
    public int pageIndex = 0;
    /**
     * Always true from the constructor, so handleInput first offers each event to the superclass.
     */
    public final boolean handlesInput;

    public KeyboardMenuManager(Widget parent) {
        super(parent);
        this.handlesInput = true;
        this.setStyleClass("menumanager");
    }

    // Direction bits: 2 above, 4 below, 1 centred, 16 at the right edge, 8 left of the parent.
    public static void showAligned(int direction, WrappingFilter menu, Unit2 parent) {
        // Example with direction 5 (bits 4 and 1) and a parent at 100,50 of size 80x20: y becomes
        // 50 + 20 = 70 because the below bit wins over vertical centring, and x becomes 100 + 40 =
        // 140.
        KeyboardMenuManager menumanager = new KeyboardMenuManager(parent);
        Widget widget = menumanager.openSubmenu(0, menu, parent, false);
        if (widget != null) {
            int x = parent.getAbsoluteX();
            int y = parent.getAbsoluteY();
            if ((direction & 2) != 0) {
                y -= parent.height;
                y -= widget.getHeight();
            }

            Widget w;
            if ((direction & 4) != 0) {
                y += parent.height;
            } else if ((direction & 1) != 0) {
                y += parent.height / 2;
            }

            if ((direction & 16) != 0) {
                x += parent.width;
            }

            // Bit 8 moves the menu left by its own width and skips horizontal centring.
            if ((direction & 8) != 0) {
                x -= widget.getWidth();
                w = widget;
            } else {
                w = widget;
                if ((direction & 1) != 0) {
                    x += parent.width / 2;
                }
            }

            w.setPosition(x, y);
            fitInParent(w);
        }

        // finish runs even when openSubmenu returned null.
        menumanager.finish();
    }

    public static void showAtPoint(Menu2 menu, Widget widget, int x, int y) {
        KeyboardMenuManager menumanager = new KeyboardMenuManager(widget);
        Widget wiz = menumanager.openSubmenu(0, menu, widget, false);
        if (wiz != null) {
            wiz.setPosition(x, y);
            fitInParent(wiz);
        }

        menumanager.finish();
    }

    public static void fitInParent(Widget widget) {
        // Size is capped at the larger of the parent size and the minimum, e.g. parent width 200,
        // min 50 and width 300 give 200. Position is then clamped to 0 through parent size minus
        // widget size, so x 180 with width 200 in a 200-wide parent becomes 0.
        widget.setSize(Math.min(Math.max(widget.parent.width, widget.getMinWidth()), widget.getWidth()), Math.min(Math.max(widget.parent.height, widget.getMinHeight()), widget.getHeight()));
        widget.setPosition(Math.max(0, Math.min(widget.parent.width - widget.getWidth(), widget.x)), Math.max(0, Math.min(widget.parent.height - widget.getHeight(), widget.y)));
    }

    public static void showLeftOf(Menu2 menu, Button3 button) {
        KeyboardMenuManager menumanager = new KeyboardMenuManager(button);
        Widget wiz = menumanager.openSubmenu(0, menu, button, false);
        if (wiz != null) {
            // The menu's right edge meets the button's left edge, with tops aligned.
            wiz.setPosition(button.getAbsoluteX() - wiz.getWidth(), button.getAbsoluteY());
            fitInParent(wiz);
        }

        menumanager.finish();
    }

    public static void showCentered(WrappingFilter menu, Button3 parent, Button3 button) {
        KeyboardMenuManager menumanager = new KeyboardMenuManager(parent);
        Widget wiz = menumanager.openSubmenu(0, menu, parent, false);
        if (wiz != null) {
            int x = button.getAbsoluteX();
            // Centres the menu horizontally on the button and puts its bottom 3 units above the
            // button's top.
            wiz.setPosition(button.getWidth() / 2 + x - wiz.getWidth() / 2, button.getAbsoluteY() - wiz.getHeight() - 3);
            fitInParent(wiz);
        }

        menumanager.finish();
    }

    public static KeyboardMenuManager openMenu(WrappingFilter menu, Widget widget) {
        KeyboardMenuManager menumanager = new KeyboardMenuManager(widget);
        // Unlike the other helpers, this one passes true to openSubmenu, sets no position and
        // returns the manager.
        Widget wiz = menumanager.openSubmenu(0, menu, widget, true);
        if (wiz != null) {
            fitInParent(wiz);
        }

        menumanager.finish();
        return menumanager;
    }

    /**
     * Called once the menu is open: the keyboard focus goes to the first entry of the first page.
     */
    public final void finish() {
        this.pageIndex = 0;
        this.subIndex = 0;
        // A missing or childless first page leaves focus unchanged.
        Widget page = this.getEntry(0);
        if (page != null && page.childCount() > 0) {
            DialogRegistry.focus(page.childAt(0));
        }
    }

    public final Widget getEntry(int page) {
        // A page is a child of the manager; a ListWidget page is unwrapped to its first child's
        // first child, and null is returned when either level is empty.
        if (this.childCount() <= page) {
            return null;
        } else {
            Widget pagee = this.childAt(page);
            if (pagee instanceof ListWidget) {
                if (pagee.childCount() < 1) {
                    return null;
                }

                pagee = pagee.childAt(0);
                if (pagee.childCount() < 1) {
                    return null;
                }

                pagee = pagee.childAt(0);
            }

            return pagee;
        }
    }

    @Override
    public final void onClose() {
        super.onClose();
        // Resets the shared flag that attachToParent set.
        KeyboardMenuManager.active = false;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        boolean handled = false;
        if (this.handlesInput) {
            handled = super.handleInput(event);
        }

        int type = event.type;
        // Only pressed events of the flagged type are treated as navigation keys.
        if (ConversionUtils.isFlagEnabled(type) && event.isPressed()) {
            int key = event.keyCode;
            if (DateFormats.matchesInput(key, ActionTypes.UP)) {
                this.selectPrevious();
                return true;
            }
            if (DateFormats.matchesInput(key, ActionTypes.DOWN)) {
                this.selectNext();
                return true;
            }
            if (DateFormats.matchesInput(key, ActionTypes.CONFIRM)) {
                Widget page = this.getEntry(this.pageIndex);
                if (page == null) {
                    return true;
                }
                if (page.childCount() <= this.subIndex) {
                    return true;
                }
                Widget entry = page.childAt(this.subIndex);
                // A non-button entry is ignored. A button whose state is a ToggleState keeps the
                // current page and refocuses its entry; any other button advances pageIndex and
                // focuses entry 0 of the next page if it exists.
                if (entry instanceof Button3) {
                    if (!(((Button3)entry).state instanceof ToggleState)) {
                        this.pageIndex++;
                        this.subIndex = 0;
                    }

                    if (this.childCount() > this.pageIndex) {
                        Widget nextPage = this.getEntry(this.pageIndex);
                        if (nextPage == null) {
                            return true;
                        }

                        if (nextPage.childCount() > this.subIndex) {
                            DialogRegistry.focus(nextPage.childAt(this.subIndex));
                        }

                        if (this.childAt(this.pageIndex) instanceof ListWidget) {
                            ListWidget list = (ListWidget)this.childAt(this.pageIndex);
                            // Scrolls the newly focused list page to offset 0.
                            list.scrollVerticalToRange(0, 60, 100);
                        }
                    }
                }

                return true;
            }
            if (DateFormats.matchesInput(key, ActionTypes.BACK)) {
                int page = this.pageIndex;
                if (page == 0) {
                    this.dismiss();
                    return true;
                }

                // Removes the current page and every later child, so childCount ends equal to the
                // old pageIndex; on page 2 of 4 children, children 3 and 2 are removed.
                while (this.childCount() > page) {
                    this.removeChildAt(this.childCount() - 1);
                }

                // Focus returns to entry 0 of the previous page, not to the entry that opened the
                // removed page.
                int previous = --this.pageIndex;
                this.subIndex = 0;
                Widget pageEntry = this.getEntry(previous);
                if (pageEntry == null) {
                    return true;
                }

                if (pageEntry.childCount() > this.subIndex) {
                    DialogRegistry.focus(pageEntry.childAt(this.subIndex));
                }

                return true;
            }
        }

        // Events of the flagged type are always consumed here, including unmatched keys and
        // released ones.
        if (ConversionUtils.isFlagEnabled(type)) {
            return true;
        } else {
            // With handlesInput set, the earlier super result is reused instead of asking super a
            // second time.
            return this.handlesInput ? handled : super.handleInput(event);
        }
    }

    public final void selectNext() {
        Widget page = this.getEntry(this.pageIndex);
        if (page == null) {
            return;
        }

        int count = page.childCount();
        int index = this.subIndex;
        // Moves only when a later entry exists; at the last entry nothing changes.
        if (count > index + 1) {
            index++;
            this.subIndex = index;
            Widget entry = page.childAt(index);
            if (entry instanceof Button3) {
                DialogRegistry.focus(entry);
            } else {
                // Non-button entries are skipped by recursing from the new index; if no button
                // follows, subIndex stays on the last entry.
                this.selectNext();
            }

            if (this.childAt(this.pageIndex) instanceof ListWidget) {
                ListWidget list = (ListWidget)this.childAt(this.pageIndex);
                int current = this.subIndex;
                // Scroll offset is the entry height times subIndex, e.g. height 30 at index 4
                // scrolls to 120.
                list.scrollVerticalToRange(entry.getHeight() * current, 60, 100);
            }
        }
    }

    public final void selectPrevious() {
        // Mirrors selectNext: does nothing at entry 0 and skips non-button entries by recursing
        // upward.
        if (this.subIndex != 0) {
            Widget page = this.getEntry(this.pageIndex);
            if (page == null) {
                return;
            }

            Widget entry = page.childAt(--this.subIndex);
            if (entry instanceof Button3) {
                DialogRegistry.focus(entry);
            } else {
                this.selectPrevious();
            }

            if (this.childAt(this.pageIndex) instanceof ListWidget) {
                ListWidget list = (ListWidget)this.childAt(this.pageIndex);
                int current = this.subIndex;
                list.scrollVerticalToRange(entry.getHeight() * current, 60, 100);
            }
        }
    }

    @Override
    public final boolean attachToParent() {
        boolean attached = super.attachToParent();
        if (attached) {
            // Set only on a successful attach; onClose clears it.
            KeyboardMenuManager.active = true;
        }

        return attached;
    }
}
