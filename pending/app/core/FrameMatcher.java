package app.core;

public interface FrameMatcher {
}
