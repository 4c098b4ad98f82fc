package app.core;

public class WaitState {
}
