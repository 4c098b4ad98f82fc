package app.core;

public abstract class Atom {
}
