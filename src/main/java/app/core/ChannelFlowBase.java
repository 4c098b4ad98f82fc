package app.core;

/**
 * Base of the flows that may run their upstream in another context through a channel: the
 * context to run in, the channel's capacity (-3 when none was asked for) and what an overfull
 * buffer does (overflowMode).
 */
public abstract class ChannelFlowBase {
    public final ContextElement context;
    public final int capacity;
    public final int overflowMode;

    public ChannelFlowBase(ContextElement context, int capacity, int overflowMode) {
        this.context = context;
        this.capacity = capacity;
        this.overflowMode = overflowMode;
    }

    @Override
    public String toString() {
        StringBuilder props = new StringBuilder();
        if (this.context != EmptyContext.INSTANCE) {
            props.append("context=").append(this.context).append(", ");
        }
        if (this.capacity != -3) {
            props.append("capacity=").append(this.capacity).append(", ");
        }
        if (this.overflowMode != 0) {
            props.append("onBufferOverflow=").append(this.overflowMode).append(", ");
        }
        if (props.length() > 0) {
            props.setLength(props.length() - 2);
        }
        return getClass().getSimpleName() + "[" + props + "]";
    }
}
