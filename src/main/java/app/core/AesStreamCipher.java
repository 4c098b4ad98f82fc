/*
 * Holds an AES/CTR pair in which encryptCipher works with primaryKey and decryptCipher with
 * secondaryKey. Each cipher's IV is derived by hashing its own key with ivSalt. The constructor
 * installs fixed starting keys and builds both ciphers, while rekey derives a fresh key per
 * direction from one shared digest and rebuilds them. initCiphers also picks the pair of
 * authenticators for the current mode, so it must run again whenever the keys change.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CTR cipher pair with separate keys for the outgoing and the incoming direction.
 */
public final class AesStreamCipher extends PacketFilter {

    public static final Logger2 LOG = LoggerFactory.getLogger(AesStreamCipher.class);

    public static final byte[] ivSalt = {0, 0, 0, 0, 0, 0, 0};

    public static final byte[] encKeySalt = {0, 0, 0, 0, 0, 0, 0, 1};
    public static final byte[] decKeySalt = {0, 0, 0, 0, 0, 0, 0, 2};

    public byte mode; // 0 and 2 share fixed authenticators, other values get keyed ones
    public byte[] primaryKey, secondaryKey;
    public Cipher encryptCipher, decryptCipher;
    public boolean ready = false;
    public UiBridge outgoingAuth, incomingAuth;

    public AesStreamCipher(byte mode) {
        this.mode = mode;

        primaryKey = new byte[]{0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07,
                0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F};
        secondaryKey = new byte[]{0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17,
                0x18, 0x19, 0x1A, 0x1B, 0x1C, 0x1D, 0x1E, 0x1F};

        // initCiphers reads both key fields, so it has to run after they are assigned.
        initCiphers();
    }

    // first 16 bytes of SHA-256(salt | key | salt)
    public static byte[] deriveKey(byte[] key, byte[] saltBuffer) {
        // Sixteen bytes is the AES block size, so the result serves both as a 16-byte CTR IV and
        // as an AES-128 key. A null return on a missing algorithm only surfaces inside
        // initCiphers, whose catch logs it.
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(saltBuffer);
            md.update(key);
            md.update(saltBuffer);
            return Arrays.copyOfRange(md.digest(), 0, 16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void initCiphers() {
        try {
            // Each call builds new Cipher objects, so the CTR counters restart from the derived
            // IVs. Both directions are reset together.
            encryptCipher = Cipher.getInstance("AES/CTR/NoPadding");
            encryptCipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(primaryKey, "AES"),
                    new IvParameterSpec(deriveKey(primaryKey, ivSalt)));
            decryptCipher = Cipher.getInstance("AES/CTR/NoPadding");
            decryptCipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(secondaryKey, "AES"),
                    new IvParameterSpec(deriveKey(secondaryKey, ivSalt)));

            // Modes 0 and 2 put one shared instance in both directions. Any other mode gets a
            // separate HmacAuthenticator per direction, keyed with the same key as that
            // direction's cipher.
            if (mode == 0)
                outgoingAuth = incomingAuth = DiscardSink.INSTANCE;
            else if (mode == 2)
                outgoingAuth = incomingAuth = PassThroughAuth.INSTANCE;
            else {
                outgoingAuth = new HmacAuthenticator(mode, primaryKey);
                incomingAuth = new HmacAuthenticator(mode, secondaryKey);
            }
        } catch (Exception e) {
            // Any failure is only logged, so fields set before the failing step keep their new
            // values and the rest keep their old ones.
            LOG.error("", e);
        }
    }

    /**
     * Returns true for any buffer: CTR without padding works on any length, so no partial block
     * has to be held back.
     */
    public final boolean isFlushable(ByteBuffer b) {
        return true;
    }

    // the input must carry at least 128 bits
    public final void rekey(byte[] digest) {
        // Requires at least 16 bytes. For example, a 15-byte digest gives 120 bits and is
        // rejected.
        if (digest.length * 8 < 128) throw new RuntimeException();

        // The two different salts give each direction its own key from the same digest.
        this.primaryKey = deriveKey(digest, encKeySalt);
        this.secondaryKey = deriveKey(digest, decKeySalt);
        initCiphers();
    }

    /**
     * Reports limit minus position, the bytes still to be processed.
     */
    public final int remainingBytes(ByteBuffer m) {
        return m.remaining();
    }
}
