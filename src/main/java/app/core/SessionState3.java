/*
 * Mutable state for one named session, starting at phase 0 and speed 1.
 */
package app.core;

public final class SessionState3 {
	public final String name;
	public int phase;
	public boolean active;
	public boolean finished;
	public boolean paused;
	public boolean dirty;
	public ObjectEntry current;
	public int turn;
	public int score;
	public int speed;
	public final FloatList2 cache;
	public final ShortList timeline;
	public int counter;
	public final ArrayBase state;

	public SessionState3(String name) {
		this.phase = 0;
		this.speed = 1;
		this.cache = new FloatList2(200);
		this.timeline = new ShortList(300);
		this.counter = 0;
		this.state = new ArrayBase();
		this.name = name;
		new Material("");
	}

	/**
	 * A negative index counts back from len, so (-1, 5) gives 4; a non-negative index gives index
	 * - 1, so (3, 5) gives 2.
	 */
	public static int wrapIndex(int index, int len) {
		return index < 0 ? len + index : index - 1;
	}

}
