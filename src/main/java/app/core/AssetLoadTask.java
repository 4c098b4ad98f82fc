/*
 * Drives the loading of one asset across repeated update() calls, which return true once a result
 * exists. A ValueResolver is handled on the calling thread: the first call fetches and registers
 * the asset's dependencies, and a later call resolves the value. When there are no dependencies,
 * the same call resolves it. An AsyncLoader runs in two executor phases, dependencies then the
 * asset, each submitted once and polled with isDone until finished, after which loadSync produces
 * the result. The volatile fields carry this progress between calls and the submitted work.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public final class AssetLoadTask {
    /**
     * Dependency descriptors reported by a ValueResolver, with duplicates removed; stays null when
     * it reports none.
     */
    public volatile ArrayBase dependencies;
    public volatile boolean depsLoaded;
    public volatile Object result;
    public volatile FutureHolder depsTask;
    public volatile FutureHolder assetTask;
    /**
     * When set, the async path stops submitting the asset phase and calls loadSync directly on the
     * calling thread.
     */
    public volatile boolean released;
    public volatile boolean loading;
    public final AssetManagerCore manager;
    public final ServiceKey assetDesc;
    public final AssetResolver resolver;
    public final AsyncExecutor executor;

    public AssetLoadTask(AssetManagerCore manager, ServiceKey assetDesc,
                          AssetResolver resolver, AsyncExecutor executor) {
        this.manager = manager;
        this.assetDesc = assetDesc;
        this.resolver = resolver;
        this.executor = executor;

        if (manager.settings.logLevel == 3) {
            System.nanoTime();
        }
    }

    /**
     * Removes later entries whose type is the same Class object and whose name equals an earlier
     * entry's, keeping the first occurrence. For example, with names a, b, a, a of one type, i=0
     * scans j=3 then j=2 and removes both, leaving a, b.
     */
    public static void removeDuplicates(ArrayBase array) {
        boolean oldCond = array.ordered;
        // ordered is forced on for the scan and restored at the end, so the caller's setting is
        // unchanged afterwards.
        array.ordered = true;
        for (int i = 0; i < array.size; i++) {
            String fn = ((ServiceKey) array.get(i)).name;
            Class<?> type = ((ServiceKey) array.get(i)).type;
            // Walking j downward means a removal only shifts entries already checked, so no
            // candidate is skipped.
            for (int j = array.size - 1; j > i; j--) {
                if (type == ((ServiceKey) array.get(j)).type && fn.equals(((ServiceKey) array.get(j)).name)) {
                    array.removeIndex(j);
                }
            }
        }
        array.ordered = oldCond;
    }

    /**
     * Resolves the descriptor's name once and caches the key in desc.request; later calls return
     * it without asking the resolver again, unless the first resolution gave null.
     */
    public static AssetKey resolveKey(AssetResolver resolver, ServiceKey desc) {
        if (desc.request == null) {
            desc.request = resolver.resolve(desc.name);
        }
        return desc.request;
    }

    /**
     * 资源加载是否完成
     *
     * @return 是否完成
     */
    public final boolean update() {
        // Completion is decided only at the end by whether result is non-null, so any branch that
        // leaves it null makes the caller call again.
        boolean complete = true;
        if (resolver instanceof ValueResolver) {
            ValueResolver r = (ValueResolver) resolver;
            if (!depsLoaded) {
                depsLoaded = true;
                // depsLoaded is set before fetching, so this fetch happens at most once; when
                // dependencies come back, this call only registers them and returns false, and the
                // value is resolved on the next call.
                dependencies = r.getDependencies(assetDesc.name, resolveKey(resolver, assetDesc), assetDesc.handler);
                if (dependencies != null) {
                    removeDuplicates(dependencies);
                    manager.registerDependencies(assetDesc.name, dependencies);
                } else {
                    result = r.resolveValue(manager, assetDesc.name, resolveKey(resolver, assetDesc), assetDesc.handler);
                }
            } else {
                result = r.resolveValue(manager, assetDesc.name, resolveKey(resolver, assetDesc), assetDesc.handler);
            }
        } else {
            AsyncLoader loader = (AsyncLoader) resolver;
            if (!depsLoaded) {
                if (depsTask == null) {
                    // The first call only submits the dependency work; completion is checked on
                    // later calls.
                    depsTask = executor.submit(this);
                } else {
                    if (depsTask.future.isDone()) {
                        try {
                            try {
                                // get() is used to surface failures: an ExecutionException's cause
                                // is wrapped, and the outer catch wraps that again with the asset
                                // name in the message.
                                depsTask.future.get();
                            } catch (InterruptedException ex) {
                                // an interrupted wait is ignored
                            } catch (ExecutionException ex) {
                                throw new GdxRuntimeException(ex.getCause());
                            }
                        } catch (Exception ex) {
                            throw new GdxRuntimeException("Couldn't load dependencies of asset: " + assetDesc.name, ex);
                        }
                        depsLoaded = true;
                        // If released, the asset is loaded synchronously at once instead of
                        // waiting for another update to start the asset phase.
                        if (released) {
                            result = loader.loadSync(manager, assetDesc.name, resolveKey(resolver, assetDesc), assetDesc.handler);
                        }
                    }
                }
            } else {
                // Second phase: submit the asset work once, then poll it on later calls until it
                // is done and finish with loadSync.
                if (assetTask == null && !released) {
                    assetTask = executor.submit(this);
                } else if (!released) {
                    if (assetTask.future.isDone()) {
                        try {
                            try {
                                assetTask.future.get();
                            } catch (InterruptedException ex) {
                                // an interrupted wait is ignored
                            } catch (ExecutionException ex) {
                                throw new GdxRuntimeException(ex.getCause());
                            }
                        } catch (Exception ex) {
                            throw new GdxRuntimeException("Couldn't load asset: " + assetDesc.name, ex);
                        }
                        result = loader.loadSync(manager, assetDesc.name, resolveKey(resolver, assetDesc), assetDesc.handler);
                    }
                } else {
                    result = loader.loadSync(manager, assetDesc.name, resolveKey(resolver, assetDesc), assetDesc.handler);
                }
            }
        }
        // A resolver or loader returning null leaves the load incomplete rather than failing.
        if (result == null) {
            complete = false;
        }
        return complete;
    }
}
