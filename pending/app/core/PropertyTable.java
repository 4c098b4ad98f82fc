package app.core;

public abstract class PropertyTable {
}
