package app.core;

public class ToggleOwner {
}
