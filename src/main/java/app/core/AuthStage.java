/*
 * On success this resets the session quality, and it sends the session span back only when the
 * connection is already in the AUTHED phase. On failure it posts string 2805 to the view through
 * the UI thread.
 */
package app.core;

public final class AuthStage extends Message2 {
	public boolean authenticated;
	public TimeSpan sessionInfo;

	@Override
	public final void readFields() {
		// The span comes before the flag on the wire, and only a flag byte of exactly 1 means
		// authenticated.
		sessionInfo = readTimeSpan();
		this.authenticated = readByte() == 1;
	}

	@Override
	public final void apply() {
		if (this.authenticated) {
			ConnectionPhase state = ((ClientConnection2) connection).state;
			if (state == ConnectionPhase.AUTHED) {
				send(new KeyEncoder(sessionInfo));
			}
			getSession().session.setQuality(null, TimeSpan.ZERO, (byte) 0);
		} else {
			App view = getSession().session;
			String message = Strings2.get(2805);
			UiThread.INSTANCE.post(new ViewMessageTask(view, message, 2));
		}
	}
}
