package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Locale;

/**
 * Loads native libraries by short name ("gdx"): first from the system library path, else from the
 * platform's file on the class path (libgdx64.so, gdx64.dll, libgdx64.dylib and the arm forms),
 * copied to a temporary folder first. Each library is loaded once.
 */
public final class ClientConnector {
    public static final Logger2 LOG = LoggerFactory.getLogger(ClientConnector.class);
    public static final HashSet loaded = new HashSet();

    /** Loads the library; failing that throws UnsatisfiedLinkError. */
    public final void loadLibrary(String name) {
        synchronized (loaded) {
            if (loaded.contains(name)) {
                return;
            }
            try {
                System.loadLibrary(name);
            } catch (UnsatisfiedLinkError e) {
                String file = platformFileName(name);
                try {
                    System.load(extract(file).getAbsolutePath());
                } catch (IOException | RuntimeException | UnsatisfiedLinkError cause) {
                    UnsatisfiedLinkError error = new UnsatisfiedLinkError("Couldn't load native library " + name + " (" + file + ")");
                    error.initCause(cause);
                    throw error;
                }
            }
            loaded.add(name);
        }
    }

    /**
     * Loads the library when this platform has it; a library this platform lacks is only logged,
     * and the Java stand-ins serve in its place.
     */
    public final boolean load(String name) {
        try {
            this.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            LOG.info("Native library {} not available: {}", name, e.getMessage());
            return false;
        }
    }

    /** The file name the library has on this platform, e.g. libgdx64.so on 64-bit Linux. */
    public static String platformFileName(String name) {
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ROOT);
        boolean arm = arch.startsWith("arm") || arch.startsWith("aarch64");
        boolean is64 = arch.contains("64") || arch.startsWith("armv8");
        String suffix = (arm ? "arm" : "") + (is64 ? "64" : "");
        if (os.contains("windows")) {
            return name + suffix + ".dll";
        }
        if (os.contains("mac")) {
            return "lib" + name + suffix + ".dylib";
        }
        return "lib" + name + suffix + ".so";
    }

    /** Copies a class path resource to a temporary file and returns that file. */
    public static File extract(String file) throws IOException {
        InputStream in = ClientConnector.class.getResourceAsStream("/" + file);
        if (in == null) {
            throw new IOException("Not on the class path: " + file);
        }
        File dir = new File(System.getProperty("java.io.tmpdir"), "natives-" + System.getProperty("user.name", "user"));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File out = File.createTempFile(file, null, dir);
        out.deleteOnExit();
        try (InputStream source = in; OutputStream target = new FileOutputStream(out)) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = source.read(chunk)) > 0) {
                target.write(chunk, 0, n);
            }
        }
        return out;
    }
}
