package app.core;

public abstract class StateNode {
}
