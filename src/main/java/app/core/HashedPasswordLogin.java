/*
 * Builds a login context that stores the password as the hex string of its SHA-1 digest over the
 * UTF-8 bytes, not as given, and sets the other session fields to idle or empty defaults.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashedPasswordLogin extends ConnectionContext {
	public HashedPasswordLogin(String userName, String password, boolean isQuickPlay, NamedData boolData) {
		this.state = SessionState.IDLE;
		this.mode = null;
		this.flags = 0;
		this.session = null;
		this.payload = new byte[0];
		this.offset = -1;
		this.sections = new ResourceEntry[0];
		this.tail = null;
		this.channel = TimeSpan.ZERO;
		this.connectionState = 0;
		this.sessionId = "";
		this.userName = userName;
		Logger3 logger = LoggerHolder.LOG;
		String message;
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			// A null password throws NullPointerException here, before any hashing.
			byte[] pass = password.getBytes(StandardCharsets.UTF_8);
			digest.update(pass);
			message = AddressUtil.toHex(digest.digest());
		} catch (NoSuchAlgorithmException ex) {
			LoggerHolder.LOG.error("Exception while encoding password");
			throw new Error(ex);
		}
		this.password = message;
		this.secure = isQuickPlay;
		this.extra = boolData;
	}
}
