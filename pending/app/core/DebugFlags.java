package app.core;

public class DebugFlags {
}
