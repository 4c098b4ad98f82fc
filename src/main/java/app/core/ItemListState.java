/*
 * A plain mutable holder for an item list, its count, a readiness flag and a source key.
 */
package app.core;

import java.util.List;

public final class ItemListState
{
    public ItemListState()
    {
    }

    public List items;
    public int count;
    public boolean isReady;
    public AssetKey source;
}
