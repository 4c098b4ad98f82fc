package app.core;

public interface ValueAdjustable {
}
