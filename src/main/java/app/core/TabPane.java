package app.core;

import java.util.ArrayList;

/** The inventory's tab strip: a radio group of tab options, their labels in container. */
public class TabPane extends RadioGroup {
    public void setAnimated(boolean arg0) {
    }

    public void setStyleName(String arg0) {
    }

    /** The tab chosen (the group's selected option). */
    public RadioOption selectedTab;

    public void setInsets(int arg0, int arg1, int arg2, int arg3) {
    }

    public void setPosition(int arg0, int arg1) {
    }

    public Widget group;

    /** Holds the tabs' labels. */
    public Widget container = new Widget();

    public ArrayList options;

    @Override
    public void select(RadioOption arg0) {
        super.select(arg0);
        this.selectedTab = arg0;
    }

    public static InternedName FIRST_EDGE;

    public static InternedName LAST_EDGE;

    public Object items;
}
