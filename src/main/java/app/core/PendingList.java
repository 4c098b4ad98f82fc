/*
 * ReceiverHolder extended with a mutable list that starts empty, for callers to fill.
 */
package app.core;

import java.util.ArrayList;

public final class PendingList extends ReceiverHolder {
    public final ArrayList items = new ArrayList();

    public PendingList(Request request, Theme theme) {
        super(request, theme);
    }
}
