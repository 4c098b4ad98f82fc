package app.core;

public class SelectableList {
}
