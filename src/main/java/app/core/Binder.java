package app.core;

public interface Binder {
}
