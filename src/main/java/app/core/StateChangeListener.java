/*
 * Int callback that reapplies the social window's member filter when fired: it copies the toggle's
 * checked state and the search text into the list's filter, then rebuilds the list. The passed int
 * is ignored.
 */
package app.core;

public final class StateChangeListener implements IntCallback
{
    public final SocialWindow host;
    public final ToggleButtonWidget state;

    public StateChangeListener(final SocialWindow host, final ToggleButtonWidget state) {
        this.host = host;
        this.state = state;
    }

    @Override
    public final void onValue(final int n) {
        final SocialWindow host = this.host;
        final SortedListController memberList = host.memberList;
        final boolean checked = this.state.state.isChecked();
        final String text = host.searchField.getText();
        final ItemSlot2 filter = memberList.filter;
        // Every filter index takes the same path, so the index does not change the outcome.
        switch (filter.index) {
            default: {
                filter.enabled = checked;
                filter.label = text;
                break;
            }
            case 0: {
                filter.enabled = checked;
                filter.label = text;
                break;
            }
        }
        // Runs after both filter fields are set, so the rebuild uses the new flag and label
        // together.
        memberList.rebuildList();
    }
}
