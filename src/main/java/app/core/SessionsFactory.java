/*
 * Supplies session objects by kind, reading each dependency from one of five LazyRef suppliers
 * when get() is called. Kind 0 builds a SessionService from all five values. Any other kind builds
 * a SessionManager from the first four and wraps the fifth supplier so its value can be resolved
 * later.
 */
package app.core;


import java.util.Objects;

public final class SessionsFactory implements ConfigSource {
    public final LazyRef firstSupplier;

    public final LazyRef secondSupplier;

    public final LazyRef thirdSupplier;

    public final LazyRef fourthSupplier;

    public final LazyRef fifthSupplier;

    public final int kind;

    public SessionsFactory(
            LazyRef a,
            LazyRef b,
            LazyRef c,
            LazyRef d,
            LazyRef e,
            int kind) {
        this.kind = kind;
        this.firstSupplier = a;
        this.secondSupplier = b;
        this.thirdSupplier = c;
        this.fourthSupplier = d;
        this.fifthSupplier = e;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        LazyRef fifth = this.fifthSupplier;
        LazyRef fourth = this.fourthSupplier;
        LazyRef third = this.thirdSupplier;
        LazyRef second = this.secondSupplier;
        LazyRef first = this.firstSupplier;
        // Dependencies are resolved only inside get(), so each call reads the suppliers again
        // instead of reading them at construction.
        switch (kind) {
            case 0:
                return new SessionService(
                        (FirebaseApp) first.get(),
                        (SettingsStore) second.get(),
                        (SessionsSettings) third.get(),
                        (SessionEventSink) fourth.get(),
                        (ContextElement) fifth.get());
            default: {
                ContextElement element = (ContextElement) first.get();
                SettingsStore settings = (SettingsStore) second.get();
                ApplicationInfo info = (ApplicationInfo) third.get();
                Marker43 marker = (Marker43) fourth.get();
                Object unset = CachingProvider.UNSET;
                ValueSupplier2 lazyValue;
                // A fifth supplier that is already a ValueSupplier2 is reused; any other is
                // wrapped in a CachingProvider, and a null one throws NullPointerException through
                // requireNonNull.
                if (fifth instanceof ValueSupplier2) {
                    lazyValue = (ValueSupplier2) fifth;
                } else {
                    lazyValue = new CachingProvider(Objects.requireNonNull(fifth));
                }

                return new SessionManager(element, settings, info, marker, lazyValue);
            }
        }
    }
}
