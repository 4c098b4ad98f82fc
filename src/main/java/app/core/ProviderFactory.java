/*
 * One Supplier2 whose get() builds a different object depending on kind. Kind 0 makes
 * DataCollectionSettings from a context, an app's persistence key and its Publisher component.
 * Kind 1 sorts a component's dependencies into key sets, seals them in a FileStore with the
 * registry and returns what the component's provider makes from it. Any other kind, including the
 * 2 set by the Context/String constructor, makes a PreferenceStore.
 */
package app.core;

import android.content.Context;


import java.util.HashSet;
import java.util.Set;

import java.util.Collections;
public final class ProviderFactory implements Supplier2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * target is stored in second and context in first; get() reads second as the app or registry
     * and first as the context or component.
     */
    public ProviderFactory(Object target, int kind, Object context) {
        this.kind = kind;
        this.second = target;
        this.first = context;
    }

    public ProviderFactory(Context ctx, String app) {
        this.kind = 2;
        this.first = ctx;
        this.second = app;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        final Object it = this.second;
        final Object ctx = this.first;
        switch (kind) {
            case 0:
                final FirebaseApp app = (FirebaseApp) it;
                final Context appCtx = (Context) ctx;
                return new DataCollectionSettings(
                        appCtx,
                        app.getPersistenceKey(),
                        (Publisher) app.componentRuntime.getComponent(Publisher.class)
                );
            case 1:
                final ComponentRegistry runtime = (ComponentRegistry) it;
                final ComponentDefinition component = (ComponentDefinition) ctx;
                // Throws NullPointerException here if runtime is null, before any work is done.
                runtime.getClass();
                final ValueMapper provider = component.provider;
                final FileStore registryEvent = new FileStore(runtime, component, 20);
                final HashSet required = new HashSet();
                final HashSet optional = new HashSet();
                final HashSet lazy = new HashSet();
                final HashSet requiredSingletons = new HashSet();
                final HashSet optionalSingletons = new HashSet();
                final Set<ComponentDependency> dependencies = component.dependencies;
                // Kind 0 goes to required and kind 2 to lazy whatever its lifetime; any other kind
                // goes to optional. Lifetime 2 moves required or optional keys into the singleton
                // sets, so kind 1 with lifetime 2 lands in optionalSingletons.
                for (final ComponentDependency dependency : dependencies) {
                    final int n1 = dependency.kind;
                    boolean ingoneman = n1 == 0;
                    final int n2 = dependency.lifetime;
                    if (ingoneman) {
                        final TypeKey key = dependency.key;
                        if (n2 == 2) {
                            requiredSingletons.add(key);
                        } else {
                            required.add(key);
                        }
                    } else if (n1 == 2) {
                        final TypeKey key2 = dependency.key;
                        lazy.add(key2);
                    } else {
                        final TypeKey key3 = dependency.key;
                        if (n2 == 2) {
                            optionalSingletons.add(key3);
                        } else {
                            optional.add(key3);
                        }
                    }
                }

                Set exposedTypes = component.exposedTypes;
                // A component that exposes any types also gets Publisher added as a required
                // dependency.
                if (!exposedTypes.isEmpty()) {
                    final TypeKey ofClass = TypeKey.ofClass(Publisher.class);
                    required.add(ofClass);
                }

                // The five new sets are passed only as unmodifiable views, while exposedTypes is
                // passed as the component's own set.
                registryEvent.requiredTypes = Collections.unmodifiableSet(required);
                registryEvent.optionalTypes = Collections.unmodifiableSet(optional);
                registryEvent.lazyTypes = Collections.unmodifiableSet(lazy);
                registryEvent.requiredSingletonTypes = Collections.unmodifiableSet(requiredSingletons);
                registryEvent.optionalSingletonTypes = Collections.unmodifiableSet(optionalSingletons);
                registryEvent.exposedTypes = exposedTypes;
                registryEvent.registry = runtime;
                final Object value = provider.apply(registryEvent);
                return value;
            // Kind 2 from the Context/String constructor reaches this branch, as does any kind
            // other than 0 or 1.
            default:
                final String prefs = (String) it;
                final Context c = (Context) ctx;
                final PreferenceStore value2 = new PreferenceStore(c, prefs);
                return value2;
        }
    }

}
