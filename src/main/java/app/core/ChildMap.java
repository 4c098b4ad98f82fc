package app.core;

import java.util.HashMap;

/**
 * A theme's child themes by their own (last) name.
 */
public final class ChildMap extends HashMap {
}
