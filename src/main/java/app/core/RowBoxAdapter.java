/*
 * Both constructors ignore their argument, if any, and set no state.
 */
package app.core;

public class RowBoxAdapter {
    public RowBoxAdapter() {
    }

    public RowBoxAdapter(int arg0) {
    }
}
