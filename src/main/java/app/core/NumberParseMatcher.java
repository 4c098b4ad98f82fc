package app.core;

public interface NumberParseMatcher {

    public abstract boolean offerTo(Input input, ParseState2 sentinel);

    public abstract void close(ParseState2 cause);

    boolean offer(Input item);

}
