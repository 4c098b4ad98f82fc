/*
 * Pairs a mutex with a subscriber that starts out null and is set later, with value equality and
 * hashing over both fields.
 */
package app.core;

public final class Dependency {
	public final Marker7 mutex;
	public SessionIdHolder subscriber;

	public Dependency(CallFrame mutex) {
		this.mutex = mutex;
		subscriber = null;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		else if (!(o instanceof Dependency)) {
			return false;
		}

		Dependency d = (Dependency)o;
		// equalsNullable is used for both fields, although only subscriber can be null.
		if (!GameDataKt.equalsNullable(mutex, d.mutex)) {
			return false;
		}
		else if (!GameDataKt.equalsNullable(subscriber, d.subscriber)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		// The result is 31 times the mutex hash plus the subscriber hash, or plus 0 when there is
		// no subscriber. For example, mutex hash 2 with no subscriber gives 62.
		int result = mutex.hashCode();
		int hashCode = result * 31;
		SessionIdHolder s = subscriber;
		if (s == null) {
			hashCode = 0;
		}
		else {
			hashCode = s.hashCode();
		}

		return hashCode + (result * 31);
	}

	@Override
	public final String toString() {
		return "Dependency(mutex=" + mutex + ", subscriber=" + subscriber + ")";
	}
}
