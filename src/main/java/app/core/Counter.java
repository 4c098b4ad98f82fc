package app.core;

/** A running total a visitor adds to. */
public class Counter {
    public int value;
}
