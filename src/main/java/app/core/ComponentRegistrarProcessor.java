/*
 * Declares one operation that maps a Firebase ComponentRegistrar to a raw List.
 */
package app.core;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentRegistrarProcessor {
    List getComponents(ComponentRegistrar registrar);
}
