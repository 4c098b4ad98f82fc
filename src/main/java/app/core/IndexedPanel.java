/*
 * Button whose text is the Strings2 entry at its index, set in the constructor and reloaded by
 * refresh.
 */
package app.core;

public final class IndexedPanel extends Button3 implements Refreshable {
    public int index;

    public IndexedPanel(int n) {
        super(null, false, null);
        // index starts at 0, so passing 0 skips the initial refresh and leaves the text unset.
        if(n != this.index) {
            this.index = n;
            this.refresh();
        }
    }

    @Override
    public final void refresh() {
        this.setText2(Strings2.get(this.index));
    }
}
