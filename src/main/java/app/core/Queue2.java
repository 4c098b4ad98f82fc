package app.core;

public interface Queue2 {

    public abstract boolean offerTo(Input input, ParseState2 sentinel);

    public abstract void close(ParseState2 cause);

    boolean offer(Input item);

}
