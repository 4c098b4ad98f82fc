/*
 * Base RecyclerView scroll callback. Subclasses must implement onScrolled, while
 * onScrollStateChanged does nothing unless overridden.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener {

    public void onScrollStateChanged(RecyclerView recyclerView, int i) {}

    public abstract void onScrolled(RecyclerView recyclerView, int i, int i2);
}
