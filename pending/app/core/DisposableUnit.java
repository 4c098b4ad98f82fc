package app.core;

public final class DisposableUnit extends ResourceHolder {
    public ItemSet disposables;
    public final LayerStack pending = new LayerStack();

    @Override
    public final void dispose() {
        // A null set means nothing was registered, and dispose does nothing.
        ItemSet set = this.disposables;
        if (set != null) {
            ItemSetIterator it = set.iterator();
            while (it.hasNext()) {
                ((Releasable) it.next()).dispose();
            }
        }
    }
}
