/*
 * Base for RecyclerView decorations whose two hooks do nothing unless a subclass overrides them.
 */
package app.core;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerDecorator {
    public void drawDecoration(Canvas canvas, RecyclerView recyclerView) {
    }

    public void attachDecoration(RecyclerView recyclerView) {
    }
}
