/*
 * A SolverRow that starts with no basic variable, a zero constant, an empty variable list, not
 * fixed, and a ScoreTableImpl built over itself and the given store.
 */
package app.core;

import java.util.ArrayList;

public final class DataTable extends SolverRow {
   public DataTable(FragmentStore store) {
       basicVariable = null;
       constant = 0.0F;
       this.variables = new ArrayList<>();
       this.isFixed = false;
       this.row = new ScoreTableImpl(this, store);
   }
}
