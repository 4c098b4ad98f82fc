package app.core;

/**
 * An avatar sprite's variant number: each facing group holds three draw orders (0 base, 1 shade,
 * 2 plain-tinted detail), so group g and order o give variant g * 3 + o (2, 5 and 8 are the
 * plain-tinted ones).
 */
public class Variant {

    /** The variant for draw order within group. */
    public static byte variantOf(byte order, int group) {
        return (byte) (group * 3 + order);
    }

    /**
     * Checks at startup that the crypto services the game connection uses are there (EC keys on
     * secp256r1 with ECDH, SHA-256 and AES/CTR, as HelloTask and AesStreamCipher take them), so
     * a missing one fails the load instead of the login.
     */
    public static void initCrypto() throws java.security.GeneralSecurityException {
        java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("EC");
        generator.initialize(new java.security.spec.ECGenParameterSpec("secp256r1"));
        javax.crypto.KeyAgreement.getInstance("ECDH");
        java.security.MessageDigest.getInstance("SHA-256");
        javax.crypto.Cipher.getInstance("AES/CTR/NoPadding");
    }

    /** The whole of a stream as UTF-8 text (the crash reporter reads its cached settings with it). */
    public static String streamToString(java.io.InputStream stream) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer)) >= 0) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toString("UTF-8");
    }
}
