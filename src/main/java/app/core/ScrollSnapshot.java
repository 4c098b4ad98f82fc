/*
 * Mutable holder for a RecyclerView with its first and last positions, an offset and a flag.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollSnapshot
{
    public int firstPosition;
    public int lastPosition;
    public int offset;
    public boolean settled;
    public RecyclerView recyclerView;
}
