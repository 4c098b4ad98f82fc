package app.core;

import java.util.ArrayList;

public class Menu2 {
    public Cell2 add(Object arg0) {
        return null;
    }

    public ArrayList entries;

    public Widget createWidget(MenuManager arg0, int arg1, Widget arg2) {
        return null;
    }

    public ShortKeyHashMap items;

    public Cell2 addItem(Object arg0, Runnable arg1) {
        return null;
    }

    public void addSubMenu(Menu2 arg0) {
    }

    public void addOption(String arg0, Runnable arg1) {
    }

    public Menu2() {
    }

    public Menu2(String arg0) {
    }

    public Widget decorate(MenuManager menuManager, int i, Widget widget) {
        return null;
    }

    public void setSource(Object arg0) {
    }

    public Cell2 addItem(Object arg0) {
        return null;
    }
}
