package app.core;

import java.util.ArrayList;

/**
 * A tabbed pane: a bar of tab buttons over one page area (or at the side setTabSide gives). Each
 * tab is a StateItem whose widget is active while the tab is selected; selecting a tab runs its
 * select listener.
 */
public class CardPanel extends Widget {
    /** The tabs in their bar order. */
    public ArrayList tabs = new ArrayList();

    /** The bar holding each tab's button. */
    public final Widget tabBar = new Widget();

    public final Widget tabHeaders = tabBar;

    /** The page area holding each tab's widget. */
    public final Widget content = new Widget();

    public final Widget tabPages = content;

    /** The selected tab; null while none is. */
    public StateItem selected;

    public boolean animated;

    /** Whether stepping past the last tab comes round to the first, and back. */
    public boolean wrapAround = true;

    public boolean scrollable;

    public CardPanel() {
        addChild(tabBar);
        addChild(content);
    }

    /**
     * Lays a tabbed pane out: the bar on the pane's inside at the side given, its buttons at their
     * preferred sizes side by side (one under another on the left or right side), the page area
     * filling the rest, each page filling it (TabPane is laid out so too, its bar on top).
     */
    static void layoutTabs(Widget pane, Widget bar, Widget pages, Edge side) {
        boolean across = side != Edge.LEFT && side != Edge.RIGHT;
        int barSize = 0;
        int buttonAt = 0;
        for (Widget button : bar.children) {
            button.setPosition(across ? buttonAt : 0, across ? 0 : buttonAt);
            button.setSize(button.getPreferredWidth(), button.getPreferredHeight());
            buttonAt += across ? button.width : button.height;
            barSize = Math.max(barSize, across ? button.height : button.width);
        }
        bar.setSize(across ? pane.getInnerWidth() : barSize, across ? barSize : pane.getInnerHeight());
        pages.setSize(Math.max(0, pane.getInnerWidth() - (across ? 0 : barSize)),
                Math.max(0, pane.getInnerHeight() - (across ? barSize : 0)));
        bar.setPosition(pane.padLeft + (side == Edge.RIGHT ? pages.width : 0),
                pane.padTop + (side == Edge.BOTTOM ? pages.height : 0));
        pages.setPosition(pane.padLeft + (side == Edge.LEFT ? barSize : 0),
                pane.padTop + (across && side != Edge.BOTTOM ? barSize : 0));
        for (Widget page : pages.children) {
            page.setPosition(0, 0);
            page.setSize(pages.width, pages.height);
        }
    }

    @Override
    public void layoutChildren() {
        layoutTabs(this, this.tabBar, this.content, this.placement);
    }

    /** The bar over the tallest page. */
    @Override
    public int getPreferredHeight() {
        return this.padTop + this.tabBar.getPreferredHeight() + this.content.getPreferredHeight() + this.padBottom;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setWrapAround(boolean wrapAround) {
        this.wrapAround = wrapAround;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** Adds a tab: its button goes on the bar, and the first tab added is selected. */
    public void addItem(StateItem item) {
        tabs.add(item);
        tabBar.addChild(item.store);
        if (selected == null)
            select(item);
    }

    /** Where the tab bar stands against the pages. */
    public Edge placement = Edge.TOP;

    /** Sets where the tab bar stands against the pages. */
    public void setTabSide(Edge placement) {
        this.placement = placement;
    }

    /** Gives the panel the focus graph its tabs and pages are moved through. */
    public void attachGroup(TaskGraph graph) {
        setNavigation(graph);
    }

    /** A tab titled {@code title} showing {@code page}, not yet on the bar; addItem puts it there. */
    public StateItem createItem(Widget page, String title) {
        StateItem item = new StateItem(this);
        item.setTitle(title);
        item.setListener(page);
        return item;
    }

    /** Adds a tab titled {@code title} showing {@code page}; returns the tab. */
    public StateItem addTab(Widget page, String title) {
        StateItem item = new StateItem(this);
        item.setTitle(title);
        item.setListener(page);
        addItem(item);
        return item;
    }

    /** Selects a tab; the old and the new tab each tell their widget and listeners. */
    public void select(StateItem item) {
        StateItem old = this.selected;
        if (old != item) {
            this.selected = item;
            if (old != null)
                old.runAll();
            if (item != null) {
                item.runAll();
                if (item.callback != null)
                    item.callback.run();
            }
        }
    }

    /** Selects the tab at {@code index}; none outside the bar. */
    public void select(int index) {
        select(tabAt(index));
    }

    public void setValue(int index) {
        select(tabAt(index));
    }

    /** The selected tab's index, the value setValue sets; -1 while none is. */
    @Override
    public Integer getValue() {
        return getSelectedIndex();
    }

    public void selectTab(Object tab) {
        select((StateItem) tab);
    }

    /** The tab at {@code index}, or null outside the bar. */
    public StateItem tabAt(int index) {
        return index >= 0 && index < tabs.size() ? (StateItem) tabs.get(index) : null;
    }

    public StateItem itemAt(int index) {
        return tabAt(index);
    }

    public Object getTab(int index) {
        return tabAt(index);
    }

    /** Index of the selected tab; -1 while none is. */
    public int getSelectedIndex() {
        return tabs.indexOf(selected);
    }

    public int selectedIndex() {
        return getSelectedIndex();
    }

    public int currentPage() {
        return getSelectedIndex();
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int tabCount() {
        return tabs.size();
    }

    /**
     * Selects the tab {@code delta} places on from the selected one; past either end it comes round
     * when wrapAround is set and stays put otherwise.
     */
    public void move(int delta) {
        int count = tabs.size();
        if (count == 0)
            return;
        int index = getSelectedIndex() + delta;
        if (wrapAround)
            index = ((index % count) + count) % count;
        else if (index < 0 || index >= count)
            return;
        select(tabAt(index));
    }

    public void adjust(int delta) {
        move(delta);
    }

    /** The widgets shown before the tabs on the bar. */
    public final ArrayList headerList = new ArrayList();

    /** The widgets shown after the tabs on the bar. */
    public final ArrayList footerList = new ArrayList();

    public Object current;

    public Card getCard(int arg0) {
        return null;
    }

    public Direction2 currentTab;

    /** Adds a tab titled title showing the page, as addTab does. */
    public void addCard(Object page, String title) {
        addTab((Widget) page, title);
    }

    public Object getLayer() {
        return null;
    }

    public void show(Card arg0) {
    }

    /** Adds the tab (addItem: its button on the bar, the first selected). */
    public void addChild(SystemChatMessage tab) {
        addItem(tab);
    }

    public Object container;

    /** Lays the bar and the pages out again (a tab was removed: FrameListener 14). */
    public void rebuild() {
        invalidateLayout();
    }
}
