package app.core;

public interface Awaitable {
}
