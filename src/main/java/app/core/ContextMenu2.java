package app.core;

public class ContextMenu2 {
}
