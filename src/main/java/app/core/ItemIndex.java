/*
 * A task that carries only a fixed index and adds no behaviour to AbstractTask.
 */
package app.core;

public final class ItemIndex extends AbstractTask
{
    public final int index;
    public ItemIndex(int index) { this.index = index; }

}
