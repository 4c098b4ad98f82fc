package app.core;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An app's component runtime: the components its registrars declare plus the ones given
 * directly, each built once on first request by its factory. Factories get a FileStore as their
 * container, through which they ask for the components they depend on.
 */
public final class ComponentRegistry {
    /** Every component with the supplier that builds it. */
    public final HashMap components = new HashMap();
    /** Supplier of each provided type. */
    public final HashMap providers = new HashMap();
    /** Suppliers of each type that several components add to a set. */
    public final HashMap setProviders = new HashMap();
    /** null until the eager components ran; then whether this was the default app. */
    public final AtomicReference eagerInitState = new AtomicReference();

    public ComponentRegistry(List registrarProviders, List additionalComponents, ComponentRegistrarProcessor processor) {
        ArrayList definitions = new ArrayList(additionalComponents);
        for (Object provider : registrarProviders) {
            ComponentRegistrar registrar = (ComponentRegistrar) ((Supplier2) provider).get();
            if (registrar != null) {
                definitions.addAll(processor.getComponents(registrar));
            }
        }
        for (Object item : definitions) {
            final ComponentDefinition definition = (ComponentDefinition) item;
            final FileStore container = new FileStore(this, definition, 20);
            LazySupplier supplier = new LazySupplier(new Supplier2() {
                @Override
                public Object get() {
                    return definition.provider.apply(container);
                }
            });
            components.put(definition, supplier);
            for (Object type : definition.interfaces) {
                if (definition.kind == 1) {
                    ArrayList list = (ArrayList) setProviders.get(type);
                    if (list == null) {
                        list = new ArrayList();
                        setProviders.put(type, list);
                    }
                    list.add(supplier);
                } else if (providers.put(type, supplier) != null) {
                    throw new IllegalArgumentException("Multiple components provide " + type + ".");
                }
            }
        }
    }

    /** The supplier of type, or null when no component provides it. */
    public final Supplier2 getProvider(Class type) {
        return (Supplier2) providers.get(TypeKey.ofClass(type));
    }

    /** The component of type, built on first request; null when none provides it. */
    public final Object get(TypeKey type) {
        Supplier2 supplier = (Supplier2) providers.get(type);
        return supplier == null ? null : supplier.get();
    }

    public final Object getComponent(Class type) {
        return get(TypeKey.ofClass(type));
    }

    /** Every component added to the set of type; empty when there is none. */
    public final Set setOf(TypeKey type) {
        HashSet result = new HashSet();
        ArrayList list = (ArrayList) setProviders.get(type);
        if (list != null) {
            for (Object supplier : list) {
                result.add(((Supplier2) supplier).get());
            }
        }
        return result;
    }

    /**
     * Builds the eager components: those always eager (scope 1) and, for the default app, those
     * eager in it (scope 2).
     */
    public final void initializeComponents(Map components, boolean isDefaultApp) {
        for (Object item : components.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            ComponentDefinition definition = (ComponentDefinition) entry.getKey();
            if (definition.scope == 1 || (definition.scope == 2 && isDefaultApp)) {
                ((Supplier2) entry.getValue()).get();
            }
        }
    }
}
