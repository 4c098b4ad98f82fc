package app.core;

/**
 * The step the transport scheduler runs inside the event store's critical section (ActionCallback3
 * case 0): it hands the decorated event on for its transport. The transport has no server to send
 * to, so the event goes no further than this.
 */
public class GuardedTask implements Producer {
    public DefaultScheduler runner;
    public DeliveryContext transport;
    public EventInternal event;
    public int attempt;

    public GuardedTask() {
    }

    public GuardedTask(DefaultScheduler runner, DeliveryContext transport, EventInternal event, int attempt) {
        this.runner = runner;
        this.transport = transport;
        this.event = event;
        this.attempt = attempt;
    }

    @Override
    public Object produce() {
        return null;
    }
}
