/*
 * Builds a new Transaction on every get call from nine providers, resolving each provider at that
 * moment so no instance is kept. Seven providers come from the constructor and two are fixed to
 * static providers.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory5 implements Updatable {
    public final ValueProvider contextSupplier;
    public final ValueProvider backendRegistrySupplier;
    public final ValueProvider closableSourceSupplier;
    public final ValueProvider markerSupplier;
    public final ValueProvider executorSupplier;
    public final ValueProvider flaggedSupplier;
    /**
     * The two fixed providers feed Transaction's two Tagged6 arguments, this one first.
     */
    public final ValueProvider backgroundExecutorSupplier = CompatHelper2.sparsePool;
    public final ValueProvider lightweightExecutorSupplier = ComponentFactory5.WALL_CLOCK;
    public final ValueProvider notifierSupplier;

    public ServiceFactory5(ValueProvider contextSupplier, ValueProvider backendRegistrySupplier, ValueProvider closableSourceSupplier, ServiceFactory2 markerSupplier, ValueProvider executorSupplier, ValueProvider flaggedSupplier, ValueProvider notifierSupplier) {
        this.contextSupplier = contextSupplier;
        this.backendRegistrySupplier = backendRegistrySupplier;
        this.closableSourceSupplier = closableSourceSupplier;
        this.markerSupplier = markerSupplier;
        this.executorSupplier = executorSupplier;
        this.flaggedSupplier = flaggedSupplier;
        this.notifierSupplier = notifierSupplier;
    }

    @Override
    public final Object get() {
        // Each provider's value is cast to its parameter type, so a provider that yields any other
        // type fails here with a ClassCastException.
        return new Transaction((Context) this.contextSupplier.get(), (BackendRegistry) this.backendRegistrySupplier.get(), (ClosableSource) this.closableSourceSupplier.get(), (Marker36) this.markerSupplier.get(), (Executor) this.executorSupplier.get(), (Flagged) this.flaggedSupplier.get(), (Tagged6) this.backgroundExecutorSupplier.get(), (Tagged6) this.lightweightExecutorSupplier.get(), (BinaryNotifier) this.notifierSupplier.get());
    }
}
