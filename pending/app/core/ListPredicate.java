package app.core;

import java.util.ArrayList;

/**
 * Decides over two parallel lists at once, filling the first as it goes.
 */
public interface ListPredicate {
    boolean apply(ArrayList first, ArrayList second);
}
