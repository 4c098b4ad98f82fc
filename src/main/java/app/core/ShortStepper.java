/*
 * Runnable that passes its value minus one to the window's appendLogEntry when direction is 0, and
 * its value plus one for any other direction.
 */
package app.core;

public final class ShortStepper implements Runnable {

	public final GuildWindow owner;

	public final short value;

	public final int direction;

	@Override
	public final void run() {
		int direct = this.direction;
		GuildWindow window = this.owner;
		int s = this.value;
		// The short cast wraps around, so 32767 stepped up becomes -32768.
		switch (direct) {

			case 0: {
				--s;
				window.appendLogEntry((short) s);
				return;
			}
			default: {
				++s;
				window.appendLogEntry((short) s);
			}
		}

	}

	public ShortStepper(GuildWindow owner, short value, int direction) {
		this.direction = direction;
		this.owner = owner;
		this.value = value;
	}
}
