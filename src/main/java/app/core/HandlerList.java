package app.core;

import java.util.ArrayList;

/**
 * The handlers a view keeps, in the order they were added.
 */
public final class HandlerList extends ArrayList {
}
