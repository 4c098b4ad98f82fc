/*
 * Builds one of three objects from five value providers, chosen by kind: TransportRegistry for 0,
 * DefaultScheduler for 1 and Store for any other kind. Each get() call reads the providers again
 * and constructs a new instance, so nothing is kept here between calls. The providers are read in
 * order A to E, matching the positional parameters of each constructor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ProviderFactory2 implements Updatable {
    public final ValueProvider providerA;
    public final ValueProvider providerB;
    public final ValueProvider providerC;
    public final ValueProvider providerD;
    public final ValueProvider providerE;
    public final int kind;

    @Override
    public final Object get() {

        switch (this.kind) {
            case 0: {
                return
                        new TransportRegistry(
                                (Tagged6) providerA.get(),
                                (Tagged6) providerB.get(),
                                (DefaultScheduler) providerC.get(),
                                (Transaction) providerD.get(),
                                (ExecutorBundle) providerE.get());
            }
            case 1: {
                return
                        new DefaultScheduler(
                                (Executor) providerA.get(),
                                (BackendRegistry) providerB.get(),
                                (Marker36) providerC.get(),
                                (ClosableSource) providerD.get(),
                                (Flagged) providerE.get());
            }
            default: {
                // Store receives providerE itself, not a value from it, so providerE's get() is
                // not called here.
                return
                        new Store(
                                (Tagged6) providerA.get(),
                                (Tagged6) providerB.get(),
                                (StoreConfig) providerC.get(),
                                (Schema) providerD.get(),
                                providerE);
            }
        }
    }

    public ProviderFactory2(ValueProvider providerA, ValueProvider providerB, Updatable providerC, ValueProvider providerD, ValueProvider providerE, int kind) {
        this.kind = kind;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
    }
}
