/*
 * Decodes a game-notification message made of a ready flag, a sender timestamp and, when not
 * ready, a text. readFields must run first. After that, prepare echoes the timestamp back when the
 * message is ready, and apply turns the elapsed time and the text into a GAME_NOTIFICATIONS
 * request.
 */
package app.core;

public final class GameNotificationTask extends Message2 {

	public String message;
	public long elapsedMillis;
	public long startTime;
	public boolean ready;

	@Override
	public void prepare() {
		if (ready) {
			send(new TimestampField(startTime, true));
		}
	}

	@Override
	public void readFields() {
		ready = readByte() == 1;
		long currentMillis = buffer.getLong();
		startTime = currentMillis;

		if (!ready) {
			message = readString();
		}

		// Elapsed time is measured against the local clock at read time, so it includes any gap
		// between the two clocks.
		currentMillis = System.currentTimeMillis();
		long delta = currentMillis - startTime;
		elapsedMillis = delta;
	}

	@Override
	public void apply() {
		if (ready) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		boolean isEmpty = message.isEmpty();
		String elapsed = ViewUtils3.appendLong(sb, elapsedMillis, "");
		// An empty message selects string 6776, and any other message selects 6777.
		int preCode = isEmpty ? 6776 : 6777;
		String text = Strings2.format(preCode, elapsed, message);
		RequestContext request = new RequestContext(MessageType.GAME_NOTIFICATIONS, TimeSpan.ZERO, "", null, (byte) 0, text);
		getSession().sendPacket(request);
	}
}
