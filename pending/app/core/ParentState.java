package app.core;

public class ParentState {
}
