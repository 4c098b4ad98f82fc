package app.core;

public abstract class BaseStyle {
}
