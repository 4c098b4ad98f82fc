package app.core;

public class ToolsWindow {
}
