package app.core;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for tests that reach the saved records: they use JSON-java's org.json API
 * (the build puts it ahead of android-all), so the sandbox must not load android-all's copy.
 * The run's settings folder is one of its own: ConfigLoader.configDir is fixed at its first use,
 * which may come before the launcher names its files folder (InGame applies the server's address
 * first), and its default, the home folder, is shared by every test run on the machine at once.
 */
public class ClientTestRunner extends RobolectricTestRunner {
    static {
        try {
            System.setProperty("client.config_dir", Files.createTempDirectory("config").toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public ClientTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.json.").build();
    }
}
