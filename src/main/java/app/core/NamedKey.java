/*
 * Identifies a key by a touch-state type plus the MD5 digest of its lowercased UTF-8 name, and
 * also carries a mutable label and suffix. Equality and hashing use the type, digest, label and
 * suffix, never the stored name or aliases, so a key built from a digest alone can equal one built
 * from a name. Names that differ only in letter case give the same digest.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NamedKey {
	/**
	 * Defaults to the shared immutable empty list, so adding to it fails until a new list is
	 * assigned.
	 */
	public List aliases = Collections.emptyList();
	public final byte[] digest;
	public final String name;
	public final TouchState type;
	public String label;
	public String suffix;

	/**
	 * Type bytes 0 to 4 map to IDLE to SETTLED; any other value, negatives included, maps to
	 * NONE.
	 */
	public NamedKey(byte type, String name, String label) {
		this(type != 0 ? type != 1 ? type != 2 ? type != 3 ? type != 4 ? TouchState.NONE : TouchState.SETTLED : TouchState.FLINGING : TouchState.MOVING : TouchState.PRESSED : TouchState.IDLE, name,
				label);
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof NamedKey)) {
			return false;
		}

		NamedKey key = (NamedKey)o;
		if (type != key.type) {
			return false;
		}
		else if (!Arrays.equals(digest, key.digest)) {
			return false;
		}
		else if (!label.equals(key.label)) {
			return false;
		}
		else if (!suffix.equals(key.suffix)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		// Adds the per-class hash, the type code and the hashes of the digest, label and suffix.
		// Because this is a sum of the same fields equals compares, equal keys get equal hashes.
		int hashCode = NamedKey.class.hashCode() + type.code;
		hashCode += Arrays.hashCode(digest);
		hashCode += label.hashCode();
		return hashCode + suffix.hashCode();
	}

	public NamedKey(TouchState type, String name) {
		this(type, name, "");
	}

	public NamedKey(TouchState type, String name, String label) {
		// Lowercasing with Locale.ENGLISH keeps the digest the same whatever the device locale;
		// under the Turkish locale, for example, "I" would lowercase to a dotless i.
		name = name.toLowerCase(Locale.ENGLISH);
		this.type = type;
		this.name = name;
		this.label = label;
		suffix = "";
		byte[] data = this.name.getBytes(StandardCharsets.UTF_8);
		int remaining = data.length;
		Logger2 log = AddressUtil.logger;

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data, 0, remaining);
			data = md.digest();
		}
		catch (Exception e) {
			data = new byte[0];
		}

		this.digest = data;
	}

	/**
	 * Takes a digest computed elsewhere; name, suffix and label are empty.
	 */
	public NamedKey(TouchState type, byte[] digest) {
		name = "";
		suffix = "";
		this.type = type;
		this.digest = digest;
		label = "";
	}
}
