package app.core;

import java.util.ArrayList;

/**
 * A tabbed pane (the bag's tabs): the tabs are radio options of the pane (options), their labels
 * side by side in container along the top, their contents in group below; only the chosen tab's
 * content is active.
 */
public class TabPane extends RadioGroup {
    public TabPane() {
        addChild(container);
        addChild(group);
    }

    public void setAnimated(boolean arg0) {
    }

    /** The tab chosen (the group's selected option). */
    public RadioOption selectedTab;

    /** Sets the space kept inside the pane's edges. */
    public void setInsets(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /** Holds the tabs' contents. */
    public Widget group = new Widget();

    /** Holds the tabs' labels. */
    public Widget container = new Widget();

    /** The tabs in the order added. */
    public ArrayList options = new ArrayList();

    /** Chooses the tab given: its content becomes the active one. */
    @Override
    public void select(RadioOption arg0) {
        super.select(arg0);
        this.selectedTab = arg0;
        for (Object each : options) {
            RadioOption option = (RadioOption) each;
            if (option.checkBox != null) {
                option.checkBox.setActive(option == arg0);
            }
        }
    }

    /** The labels side by side at their preferred sizes along the top; the contents fill the rest. */
    @Override
    public void layoutChildren() {
        CardPanel.layoutTabs(this, this.container, this.group, Edge.TOP);
    }

    /** The bar of labels over the tallest content. */
    @Override
    public int getPreferredHeight() {
        return padTop + container.getPreferredHeight() + group.getPreferredHeight() + padBottom;
    }

    /** The state of the first tab's label and of the last one's. */
    public static InternedName FIRST_EDGE = InternedName.intern("firstTab");

    public static InternedName LAST_EDGE = InternedName.intern("lastTab");

    public Object items;
}
