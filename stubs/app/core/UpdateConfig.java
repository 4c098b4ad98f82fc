package app.core;

/**
 * Stand-in for the update server's configuration. The server's own format is not in the code, so
 * it is read in its plainest form: a properties file, update.properties, fetched over HTTP from
 * the host (host or host:port) the setting client.update.host names. Its keys are the fields the
 * program reads: revision (the newest revision, which the login screen offers), minimum (the
 * oldest that may still log in without it), file (the APK's address), size (its bytes) and hash
 * (its SHA-256 in hex). With no answer no update is offered and the updater stays off.
 */
public final class UpdateConfig {
    /** One update server endpoint; address is an IPv4 address packed in an int. */
    public static final class Row {
        public int address;

        public Row(int address) {
            this.address = address;
        }
    }

    public static boolean loaded;
    public static boolean enabled;
    public static boolean offline = true;
    public static boolean autoUpdate;
    public static boolean forceUpdate;
    public static boolean needsDownload;
    /** Set once the configuration is read: the login screen waits for it to compare revisions. */
    public static boolean assetsReady;
    public static boolean installed = true;
    public static String authPassword = "";
    public static String hash = "";
    public static String[] locations = new String[0];
    public static UpdateFile fullUpdate;
    public static UpdateFile patchUpdate;
    public static UpdateFile deflatePatchUpdate;
    public static int latestRevision;
    public static int minimumRevision;
    public static int targetRevision;
    public static int installPackageMinSdk;
    public static int installPackageMaxSdk;
    public static Row defaultRow = new Row(packAddress(host().split(":")[0]));
    public static Row overrideRow;
    public static Row selectedRow;
    public static Object lastPayload;

    /** The setting that names the update server's host. */
    public static String host() {
        return System.getProperty("client.update.host", "127.0.0.1");
    }

    /**
     * Reads the configuration afresh (the login screen's check and the updater's start call it):
     * each field the file gives, and none offered where it gives none; with a file to fetch the
     * updater may fetch it, without one the prompt is the one for an update that is not fetched
     * here (offline).
     */
    public static synchronized void load() {
        assetsReady = false;
        java.util.Properties config = new java.util.Properties();
        String address = "http://" + host() + "/update.properties";
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(address).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (java.io.InputStream in = connection.getInputStream()) {
                config.load(in);
            } finally {
                connection.disconnect();
            }
        } catch (java.io.IOException | RuntimeException e) {
            LoggerFactory.getLogger(UpdateConfig.class).info("No update configuration at {}: {}", address, e.toString());
            config.clear();
        }
        latestRevision = targetRevision = Integer.parseInt(config.getProperty("revision", "0").trim());
        minimumRevision = Integer.parseInt(config.getProperty("minimum", "0").trim());
        String file = config.getProperty("file", "").trim();
        if (file.isEmpty()) {
            fullUpdate = null;
            locations = new String[0];
            hash = "";
        } else {
            fullUpdate = new UpdateFile();
            fullUpdate.urls = locations = new String[]{file};
            fullUpdate.type = AppHelper.registryDefault;
            fullUpdate.size = Integer.parseInt(config.getProperty("size", "0").trim());
            fullUpdate.hash = hash = config.getProperty("hash", "").trim();
        }
        enabled = !config.isEmpty();
        offline = fullUpdate == null;
        loaded = true;
        assetsReady = true;
    }

    /** Packs a dotted IPv4 address into an int, the first part highest; anything else gives 0. */
    public static int packAddress(String host) {
        String[] parts = host.split("\\.");
        if (parts.length != 4) {
            return 0;
        }
        int address = 0;
        try {
            for (String part : parts) {
                address = address << 8 | Integer.parseInt(part) & 0xFF;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return address;
    }
}
