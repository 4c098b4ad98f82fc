/*
 * Wraps one animated model with the movement, timing and listener fields that other code drives.
 * Construction clears that state, disables the model, sets its maxDistance to 10000, calls play on
 * it, registers it with the context and moves its matrix to the first position.
 */
package app.core;

public final class Agent {
    public final ShapingContext engine;
    public final byte index;
    public final AnimModel body;
    public Job2 target;
    public Vector32[] points;
    public boolean active;
    public int counter;
    public int timer;
    public float speed;
    public boolean paused;
    public NotifyTask listener;

    public Agent(ShapingContext context, byte index, AnimModel body, Vector32[] positions) {
        this.engine = context;
        this.active = false;
        this.counter = 0;
        this.timer = 0;
        this.speed = 0.0f;
        this.paused = false;
        this.target = null;
        this.listener = null;
        this.index = index;
        this.body = body;
        this.points = positions;
        body.enabled = false;
        body.maxDistance = 10000.0f;
        body.play(0, false, null);
        context.addModel(body);
        // positions must hold at least one entry, because an empty array throws
        // ArrayIndexOutOfBoundsException here.
        body.matrix.setTranslation(positions[0]);
    }
}
