package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** Makes and binds a RecyclerView's item holders. */
public abstract class AdapterBase {
    public abstract int getItemCount();

    /** A new holder for an item of the list. */
    public abstract Key onCreateViewHolder(RecyclerView recyclerView);

    /** Shows the item at position in the holder. */
    public abstract void onBindViewHolder(Key holder, int position);
}
