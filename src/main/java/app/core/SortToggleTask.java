/*
 * Flips a sorter between the BRIGHT_TAG comparator and its reverse, then re-sorts the given nodes
 * by the stored key and order.
 */
package app.core;


import java.util.Comparator;

public final class SortToggleTask implements Runnable {
    public final Sorter sorter;
    public final short key;
    public final byte order;
    public final Node3[] keys;

    public SortToggleTask(Sorter sorter, Button3 startBtn, short key, byte order, Node3[] keys){
        this.sorter = sorter;
        this.key = key;
        this.order = order;
        this.keys = keys;
    }

    @Override
    public final void run() {
        Comparator comparator = sorter.comparator;

        // toggle between ascending and descending order
        if(comparator == Node3.BRIGHT_TAG) {
            // The check is by identity, so any other comparator, including a reversed one built
            // earlier, makes the next run restore BRIGHT_TAG itself.
            sorter.comparator = Node3.BRIGHT_TAG.reversed();
        } else {
            sorter.comparator = Node3.BRIGHT_TAG;
        }

        sorter.applySort(key, order, keys);
    }
}
