/*
 * Plain mutable record of fields for a cell and its Android view, with no methods. Every field
 * starts at its Java default of null, zero or false.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public final class CellState {
    public Object payload;
    public Object owner;
    public int childCount;
    public int rowSpan;
    public int colSpan;
    public int gravity;
    public int padding;
    public float weight;
    public boolean selected;
    public Object tag;
    public ArrayList items;
    public ArrayList children;
    public View view;
}
