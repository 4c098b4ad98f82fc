package app.core;

/**
 * One file the update server offers: the addresses it can be fetched from (tried in order), its
 * kind (full APK or a patch to apply to the installed one), its size in bytes and its hash.
 */
public final class UpdateFile {
    public String[] urls = new String[0];
    public AppHelper type;
    public int size;
    public String hash = "";
}
