package app.core;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for tests that reach the saved records: they use JSON-java's org.json API
 * (the build puts it ahead of android-all), so the sandbox must not load android-all's copy.
 */
public class ClientTestRunner extends RobolectricTestRunner {
    public ClientTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.json.").build();
    }
}
