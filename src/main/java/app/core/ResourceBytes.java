package app.core;

/**
 * The fixed input ApkUpdater.verifyDeflaterHashes compresses to check that this device's Deflater
 * gives the output the deflate patches expect. The input and the expected hashes (CodeTable3) do
 * not ship with this client, so the check fails and a plain patch or the full APK is used.
 */
public final class ResourceBytes {
    public static final byte[] data = new byte[0];

    private ResourceBytes() {
    }
}
