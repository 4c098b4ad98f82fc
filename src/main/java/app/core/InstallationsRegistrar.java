package app.core;

import com.google.firebase.components.ComponentRegistrar;
import java.util.Collections;
import java.util.List;

/**
 * Registers the installations controller of an app. The controller talks to no service in this
 * build, so no components are offered for others to depend on.
 */
public class InstallationsRegistrar implements ComponentRegistrar {

    public final AppHandle app;

    public InstallationsRegistrar(AppHandle app) {
        this.app = app;
    }

    @Override
    public List getComponents() {
        return Collections.emptyList();
    }
}
