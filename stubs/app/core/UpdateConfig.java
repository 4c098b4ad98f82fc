package app.core;

/**
 * Stand-in for the update server's configuration: it offers no update; its address is a setting.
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
    public static Row defaultRow = new Row(packAddress(System.getProperty("client.update.host", "127.0.0.1")));
    public static Row overrideRow;
    public static Row selectedRow;
    public static Object lastPayload;

    /** Marks the configuration read; the stand-in has nothing to fetch. */
    public static void load() {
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
