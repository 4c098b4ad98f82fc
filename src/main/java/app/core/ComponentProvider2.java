package app.core;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentProvider2 {
    /**
     * Returns the components for the given Firebase registrar as a raw-typed list.
     */
    List getComponents(ComponentRegistrar registrar);
}
