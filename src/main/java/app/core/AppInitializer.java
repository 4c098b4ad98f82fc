/*
 * Creates and caches components whose class names appear as metadata keys tagged with a set string
 * resource value, building each one's listed dependencies first. getInstance hands out one shared
 * instance that keeps only the application context. discoverComponents collects the matching
 * ContextProvider classes into pendingSet and then calls initialize on each with one shared
 * in-progress set. initialize builds a class through its no-argument constructor, recurses into
 * dependencies missing from the instances map, and stores the createView result there, so later
 * requests for that class return the cached object.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.pokejia.client.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

    /**
     * Volatile so that the double-checked read in getInstance sees a fully built object.
     */
    public volatile static AppInitializer instance;

    public static final Object lock = new Object();

    public final Context appContext;

    /**
     * Classes found by discoverComponents; entries are only ever added, never cleared.
     */
    public final HashSet pendingSet;

    /**
     * Maps each initialized class to the object its createView returned.
     */
    public final HashMap instances;

    public final Object initialize(Class type, HashSet set) {

        boolean tracing = TraceHelper.isEnabled();
        try {

            if (tracing) {

                TraceHelper.beginSection(type.getSimpleName());
            }

            // The set holds the classes on the current recursion path, so meeting one of them
            // again means a chain such as A needs B and B needs A.
            boolean inProgress = set.contains(type);
            if (!inProgress) {
                HashMap map = instances;

                boolean bool4 = map.containsKey(type);
                if (!bool4) {
                    set.add(type);

                    try {

                        Constructor one = type.getDeclaredConstructor();

                        ContextProvider instance = (ContextProvider) one.newInstance();

                        List dependencies = instance.getItems();

                        if (!dependencies.isEmpty()) {

                            // Each missing dependency is built before this component's createView
                            // runs, so if A depends on B the order is B, then A.
                            for (Class dependency : (List<Class>) dependencies) {

                                if (!map.containsKey(dependency)) {

                                    initialize(dependency, set);
                                }
                            }
                        }

                        Object result = instance.createView(appContext);

                        // Removed before caching so that the class no longer counts as in
                        // progress.
                        set.remove(type);

                        map.put(type, result);
                        return result;
                    } catch (Throwable x) {

                        // A cycle found in a nested call is thrown inside this try, so it reaches
                        // the caller wrapped in InitializationException; only a cycle met by the
                        // top-level call itself escapes unwrapped.
                        throw new InitializationException(x);

                    }

                } else {

                    Object hewill = map.get(type);

                    return hewill;

                }

            } else {
                String msg = String.format("Cannot initialize %s. Cycle detected.", type.getName());

                IllegalStateException ise = new IllegalStateException(msg);

                throw ise;
            }
        } finally {
            Trace.endSection();
        }

    }

    public AppInitializer(Context context) {

        Context applicationContext = context.getApplicationContext();
        appContext = applicationContext;
        pendingSet = new HashSet();

        instances = new HashMap();
    }



    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            Object object = lock;
            synchronized (object) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle bundle) {

        // Only metadata entries whose value equals this resource string are treated as component
        // class names.
        String string = appContext.getString(R.string.androidx_startup);

        if (bundle != null) {

            try {
                HashSet set = new HashSet();

                Iterator it = bundle.keySet().iterator();
                while (it.hasNext()) {

                    String key = (String) it.next();

                    String value = bundle.getString(key, null);

                    if (string.equals(value)) {

                        Class cls = Class.forName(key);

                        if (ContextProvider.class.isAssignableFrom(cls)) {
                            pendingSet.add(cls);
                        }
                    }
                }

                Iterator it2 = pendingSet.iterator();
                while (it2.hasNext()) {
                    Class cls2 = (Class) it2.next();
                    initialize(cls2, set);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }

    }

}
