package app.core;

public class NumberContext {
}
