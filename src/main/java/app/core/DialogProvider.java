/*
 * Builds a new BackendRegistry on every get call from a Context and a ContextBundle taken from the
 * two suppliers.
 */
package app.core;

import android.content.Context;

public final class DialogProvider implements Updatable {

    /** Fields **/
    // region

    public final ValueProvider contextSupplier;

    public final ValueProvider dataSupplier;

    public DialogProvider(CollectionItemHolder contextSupplier, ServiceFactory4 dataSupplier) {
        this.contextSupplier = contextSupplier;
        this.dataSupplier = dataSupplier;
    }

    // endregion


    /** Main **/
    // region

    @Override
    public final Object get() {
        // Both suppliers are read on every call. If either returns the wrong type, the cast throws
        // ClassCastException.
        final Context context = (Context) this.contextSupplier.get();
        final Object bundle = this.dataSupplier.get();

        return new BackendRegistry(context, (ContextBundle) bundle);
    }

    // endregion

}
