/*
 * Writes one int into a CalendarBase through set(field, value), and index chooses which field
 * numbers get it: index 0 sets field 0 to zero and puts the value in fields 1 and 19, index 1 in
 * fields 2 and 23, index 2 in field 5, and any other index in field 6.
 */
package app.core;

import java.util.function.IntConsumer;

public final class ChannelIntSetter implements IntConsumer {
    public final int index;
    public final CalendarBase target;

    public ChannelIntSetter(CalendarBase target, int index) {
        this.index = index;
        this.target = target;
    }

    public void accept(int value) {
        switch (index) {
            case 0:

                target.set(0, 0);
                target.set(1, value);
                target.set(19, value);
                break;
            case 1:

                target.set(2, value);
                target.set(23, value);
                break;
            case 2:

                target.set(5, value);
                break;
            default:

                target.set(6, value);
                break;
        }

    }
}
