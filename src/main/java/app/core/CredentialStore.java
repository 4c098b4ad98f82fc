package app.core;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The saved logins: one line per account name with its login token, in the local file
 * "credentials". Names compare without case (see NamedData).
 */
public final class CredentialStore {
    public static final String FILE = "credentials";
    public static final Logger2 LOG = LoggerFactory.getLogger(CredentialStore.class);

    public static AssetKey file() {
        return ((AndroidFileResolver) ServiceRegistry2.renderer).localFile(FILE);
    }

    /** The saved entries in file order; a missing or unreadable file gives none. */
    public static synchronized ArrayList loadCredentials() {
        ArrayList entries = new ArrayList();
        try {
            AssetKey file = file();
            if (!file.exists()) {
                return entries;
            }
            for (String line : file.readString().split("\n")) {
                int tab = line.indexOf('\t');
                if (tab > 0) {
                    entries.add(new NamedData(line.substring(0, tab), line.substring(tab + 1).trim()));
                }
            }
        } catch (RuntimeException e) {
            LOG.warn("Unable to read saved logins", e);
        }
        return entries;
    }

    /** Writes the entries that hold a token; returns false when the file cannot be written. */
    public static synchronized boolean saveCredentials(ArrayList entries) {
        StringBuilder text = new StringBuilder();
        for (Object item : entries) {
            NamedData entry = (NamedData) item;
            if (entry.data != null) {
                text.append(entry.name).append('\t').append(Base64Codec.encode(entry.data)).append('\n');
            }
        }
        try {
            file().write(text.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (RuntimeException e) {
            LOG.warn("Unable to save logins", e);
            return false;
        }
    }

    /** Drops the entry saved for name, if any. */
    public static synchronized void removeCredential(String name) {
        ArrayList entries = loadCredentials();
        if (entries.remove(new NamedData(name, null))) {
            saveCredentials(entries);
        }
    }
}
