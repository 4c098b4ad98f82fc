/*
 * Forwards a LoadResult either to a FileStore (kind 0) or to every callback FontLoader registered
 * under the string payload.
 */
package app.core;

import java.util.ArrayList;

public final class CallbackAdapter implements ValueAcceptor {
	public final int kind;
	public final Object payload;

	public CallbackAdapter(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	/**
	 * Kind 0: payload is a FileStore, and a null result becomes LoadResult(-3). Other kinds:
	 * payload is a key into FontLoader.callbacks.
	 */
	public void dispatch(LoadResult result) {
		switch (this.kind) {
		case 0:
			if (result == null)
				result = new LoadResult(-3);
			((FileStore) this.payload).dispatchResult(result);
			return;
		default:
			Object lock;
			lock = FontLoader.lock;
			ArrayList list;
			// The list is taken and removed under FontLoader.lock, so each registered list is
			// delivered at most once. If nothing is registered under the key, the method returns
			// without calling anyone.
			synchronized (lock) {
				SimpleArrayMap map = FontLoader.callbacks;
				list = (ArrayList) map.get((String) this.payload);
				if (list == null)
					return;
				map.remove((String) this.payload);
			}
			// Callbacks run after the lock is released, so a callback that registers again with
			// FontLoader does not run while this thread holds the lock.
			for (int i = 0; i < list.size(); i++) {
				((ValueAcceptor) list.get(i)).accept(result);
			}
		}
	}

	@Override
	public void accept(Object arg0) {
		switch (this.kind) {
		case 0:
			this.dispatch((LoadResult) arg0);
			return;
		default:
			this.dispatch((LoadResult) arg0);
		}
	}

}
