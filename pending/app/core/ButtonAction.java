package app.core;

public class ButtonAction {
}
