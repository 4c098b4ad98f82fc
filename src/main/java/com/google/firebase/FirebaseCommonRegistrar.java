/*
 * Gives the component runtime one NetworkStateChecker. Its factory reads the Context and
 * FirebaseApp from the container when the factory runs. It then passes the app's persistence key,
 * an empty set, null and the main executor.
 */
package com.google.firebase;

import android.content.Context;

import app.core.ComponentBuilder;
import app.core.ComponentDefinition;
import app.core.FileStore;
import app.core.FirebaseApp;
import app.core.MainExecutor;
import app.core.NetworkStateChecker;
import app.core.TypeKey;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Registers the components every app has: its connectivity notifier, built from the app's
 * context and persistence key.
 */
public final class FirebaseCommonRegistrar implements ComponentRegistrar {
    @Override
    public List getComponents() {
        ComponentBuilder builder = ComponentDefinition.forClass(NetworkStateChecker.class);
        builder.factory = (FileStore container) -> {
            Context context = (Context) container.get(TypeKey.ofClass(Context.class));
            FirebaseApp app = (FirebaseApp) container.get(TypeKey.ofClass(FirebaseApp.class));
            // Each factory run makes a new checker with its own empty set.
            return new NetworkStateChecker(context, app.getPersistenceKey(), new HashSet(), null, MainExecutor.INSTANCE);
        };
        // The returned list holds just this one definition.
        return Collections.singletonList(builder.build());
    }
}
