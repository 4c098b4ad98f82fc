package app.core;

public abstract class BaseEscaper {
}
