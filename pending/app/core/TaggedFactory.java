package app.core;

public class TaggedFactory {
}
