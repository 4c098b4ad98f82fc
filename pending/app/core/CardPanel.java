package app.core;

import java.util.ArrayList;

public class CardPanel {
    public void setAnimated(boolean arg0) {
    }

    public void setWrapAround(boolean arg0) {
    }

    public void turnPage(int arg0) {
    }

    public int getSelectedIndex() {
        return 0;
    }

    public boolean getTabCount() {
        return false;
    }

    public Object getTab(int arg0) {
        return null;
    }

    public void cycleTab(int arg0) {
    }

    public Cell2 addItem(StateItem arg0) {
        return null;
    }

    public void move(int arg0) {
    }

    public PlayerName getValue() {
        return null;
    }

    /** Selects a tab; the old and the new tab each tell their widget and listeners. */
    public void select(StateItem item) {
        StateItem old = this.selected;
        if (old != item) {
            this.selected = item;
            if (old != null)
                old.runAll();
            if (item != null)
                item.runAll();
        }
    }

    /** The selected tab; null while none is. */
    public StateItem selected;

    public BoxButton content;

    public int currentPage() {
        return 0;
    }

    public Object headerList;

    public Object footerList;

    public ShortKeyHashMap items;

    public Object current;

    public StateItem childAt(int arg0) {
        return null;
    }

    public void addTab(Widget arg0, String arg1) {
    }

    public Card getCard(int arg0) {
        return null;
    }

    public void selectTab(Object arg0) {
    }

    public int selectedIndex() {
        return 0;
    }

    public Object tabHeaders;

    public Object tabPages;

    public ArrayList tabs;

    public Direction2 currentTab;

    public StateItem tabAt(int arg0) {
        return null;
    }

    public void addCard(Object arg0, String arg1) {
    }

    public Object getLayer() {
        return null;
    }

    public void show(Card arg0) {
    }

    public void addChild(SystemChatMessage arg0) {
    }

    public Object children;

    public Object container;

    public void rebuild() {
    }

    public boolean tabCount() {
        return false;
    }
}
