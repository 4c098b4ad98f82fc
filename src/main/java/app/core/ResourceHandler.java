package app.core;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Lists the files directly inside a resource folder, found as a folder on disk (file: URL) or
 * inside a jar (jar: URL); ResourceScanner hands each name to its callback.
 */
public final class ResourceHandler {
    public final URL url;

    public ResourceHandler(URL url) {
        this.url = url;
    }

    /** A handler for url, or null for a kind of URL it cannot list. */
    public static ResourceHandler forUrl(URL url) {
        String protocol = url.getProtocol();
        return "file".equals(protocol) || "jar".equals(protocol) ? new ResourceHandler(url) : null;
    }

    /** Hands the name of each file directly in the folder to callback; an unreadable folder gives none. */
    public void visit(IndexedCallback callback) {
        try {
            if ("file".equals(this.url.getProtocol())) {
                File[] files = new File(this.url.toURI()).listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            callback.visit(file.getName());
                        }
                    }
                }
                return;
            }
            JarURLConnection connection = (JarURLConnection) this.url.openConnection();
            String prefix = connection.getEntryName() == null ? "" : connection.getEntryName();
            if (!prefix.isEmpty() && !prefix.endsWith("/")) {
                prefix = prefix + "/";
            }
            JarFile jar = connection.getJarFile();
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix) && name.length() > prefix.length()) {
                    String rest = name.substring(prefix.length());
                    if (rest.indexOf('/') < 0) {
                        callback.visit(rest);
                    }
                }
            }
        } catch (IOException | URISyntaxException | IllegalArgumentException e) {
            if (DebugFlags.isEnabled("resources")) {
                System.out.println("cannot list " + this.url + ": " + e.getMessage());
            }
        }
    }
}
