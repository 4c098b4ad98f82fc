package app.core;

/**
 * The member search field's callback in the social window: each change puts the field's text in
 * the member list's filter and rebuilds the list, as the group search does for the groups.
 */
public class MemberSearchCallback implements IntCallback {
    public final SocialWindow window;
    /** The toggle beside the field; the toggle's own listener handles it. */
    public final ToggleButtonWidget toggle;

    public MemberSearchCallback(SocialWindow window, ToggleButtonWidget toggle) {
        this.window = window;
        this.toggle = toggle;
    }

    @Override
    public void onValue(int value) {
        SortedListController list = this.window.memberList;
        ItemSlot2 filter = list.filter;
        // The filter text is set before the rebuild, so the list uses the new text.
        if (filter != null) {
            String text = this.window.searchField.model.text;
            filter.label = text != null ? text : "";
        }
        list.rebuildList();
    }
}
