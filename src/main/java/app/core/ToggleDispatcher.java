package app.core;

public class ToggleDispatcher {
}
