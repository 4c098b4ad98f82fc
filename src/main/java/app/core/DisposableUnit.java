/*
 * dispose calls dispose on every element of the disposables set, cast to Disposable2. A null set
 * makes it do nothing, and pending is left untouched.
 */
package app.core;

public final class DisposableUnit extends ResourceHolder {
    public ObjectHashTable disposables;
    public final LayerStack pending = new LayerStack();

    @Override
    public final void dispose() {
        ObjectHashTable set = this.disposables;
        if (set != null) {
            ObjectSetIterator it = set.iterator();
            while (it.hasNext()) {
                ((Disposable2) it.next()).dispose();
            }
        }
    }
}
