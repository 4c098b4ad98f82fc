package app.core;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.spec.ECGenParameterSpec;

import javax.crypto.KeyAgreement;

/**
 * The server's hello (opcode 1): its nonce. The client makes a fresh P-256 key pair, agrees a
 * secret with the server's public key, rekeys the channel from SHA-256 of secret and nonce and
 * answers with its public key (opcode 2). Once that answer is written the channel leaves the
 * handshake.
 */
public final class HelloTask extends MessageTask {
    /** The key answer queued by handle, null until then. */
    public ByteArrayPacket pending;
    /** The handshake step the channel was at when the hello came. */
    public int state;

    @Override
    public final void handle() throws Exception {
        byte[] nonce = new byte[this.buffer.remaining()];
        this.buffer.get(nonce);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair pair = generator.generateKeyPair();
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(pair.getPrivate());
        agreement.doPhase(this.channel.publicKey, true);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(agreement.generateSecret());
        digest.update(nonce);
        this.channel.checksum.rekey(digest.digest());
        ByteArrayPacket answer = new ByteArrayPacket(2);
        answer.payload = pair.getPublic().getEncoded();
        this.pending = answer;
        // the write of the answer ends the handshake through onPacketWritten
        this.channel.autoFlush = true;
        this.channel.enqueue(answer);
    }
}
