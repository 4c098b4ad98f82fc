/*
 * Runs one step of an AssetLoadTask on a worker thread. It first asks the loader for dependencies,
 * and if there are any it registers them with the manager and stops. Otherwise it starts the
 * asynchronous load and marks the job released. The result is always null.
 */
package app.core;

import java.util.concurrent.Callable;

public final class LoadTask implements Callable {
    public final AssetLoadTask job;

    public LoadTask(AssetLoadTask job) {
        this.job = job;
    }

    @Override
    public final Object call() {
        AssetLoadTask job = this.job;
        // Skips all work when the job is already flagged as loading.
        if (!job.loading) {
            // job.resolver must be an AsyncLoader, or the cast throws ClassCastException.
            AsyncLoader loader = (AsyncLoader) job.resolver;
            if (!job.depsLoaded) {
                ServiceKey desc = job.assetDesc;
                job.dependencies = loader.getDependencies(desc.name, AssetLoadTask.resolveKey(job.resolver, desc), job.assetDesc.handler);
                // With dependencies, the call dedupes them, hands them to the manager and returns
                // before loadAsync. With no dependencies (null), it falls through and loads
                // straight away.
                if (job.dependencies != null) {
                    AssetLoadTask.removeDuplicates(job.dependencies);
                    job.manager.registerDependencies(job.assetDesc.name, job.dependencies);
                    return null;
                }
            }

            AssetManagerCore manager = job.manager;
            ServiceKey desc = job.assetDesc;
            loader.loadAsync(manager, desc.name, AssetLoadTask.resolveKey(job.resolver, desc), job.assetDesc.handler);
            // Set only after loadAsync returns without throwing.
            job.released = true;
        }

        return null;
    }
}
