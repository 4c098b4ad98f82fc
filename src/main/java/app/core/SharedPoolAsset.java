/*
 * Background that holds a table model and widget, plus one static list.
 */
package app.core;

import java.util.ArrayList;

public final class SharedPoolAsset extends Background {
   public static final ArrayList sPool = new ArrayList();
   public RecordTableModel tableModel;
   public TableWidget tableWidget;
}
