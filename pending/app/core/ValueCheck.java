package app.core;

public interface ValueCheck {
}
