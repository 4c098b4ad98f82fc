package app.core;

public abstract class DataResourceBundle {
}
