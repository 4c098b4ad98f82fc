package app.core;

import java.util.ArrayList;

/**
 * The track cells laid out for one map, in record order.
 */
public final class CellGroup {
    public ArrayList<CellData> cells;
}
