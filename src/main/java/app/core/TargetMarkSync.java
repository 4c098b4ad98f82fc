/*
 * Reads a mode byte and, in NETWORK mode, a counted list of byte arrays, then applies them to the
 * session: it stores the mode as cameraMode, requests a render for UNKNOWN, and marks each friend
 * whose digest equals any received array.
 */
package app.core;

import java.util.Arrays;
import java.util.HashSet;

public final class TargetMarkSync extends Message2 {
	public ErrorCode mode;
	public byte[][] targetKeys; // only read in NETWORK mode

	@Override
	public void apply() {
		if (mode == ErrorCode.UNKNOWN)
			ServiceRegistry2.soundPool.requestRender();
		getSession().cameraMode = mode;
		if (mode == ErrorCode.NETWORK) {
			HashSet<ResourceKey> friends = (HashSet<ResourceKey>) getSession().friends;
			for (ResourceKey friend : friends)
				for (byte[] raw : targetKeys)
					if (Arrays.equals(friend.digest, raw))
						friend.checked = true;
		}
	}

	@Override
	public void readFields() {
		byte code = buffer.get();
		ErrorCode match = ErrorCode.NONE;
		// A tag matching no ErrorCode leaves mode as NONE, so no key list is read.
		for (ErrorCode t : ErrorCode.valuesCopy)
			if (t.wireTag == code) { match = t; break; }
		mode = match;
		if (mode == ErrorCode.NETWORK) {
			// The outer count comes first, then each array with its own length prefix.
			targetKeys = new byte[readCount()][];
			for (int i = 0; i < targetKeys.length; i++)
				targetKeys[i] = readBytes(readCount());
		}
	}

	@Override
	public void prepare() {
	}
}
