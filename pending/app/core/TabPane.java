package app.core;

import java.util.ArrayList;

public class TabPane {
    public void setAnimated(boolean arg0) {
    }

    public void setStyleName(String arg0) {
    }

    public Object selectedTab;

    public void setInsets(int arg0, int arg1, int arg2, int arg3) {
    }

    public void setPosition(int arg0, int arg1) {
    }

    public Widget group;

    public Object container;

    public ArrayList options;

    public void select(RadioOption arg0) {
    }

    public static InternedName FIRST_EDGE;

    public static InternedName LAST_EDGE;

    public Object items;
}
