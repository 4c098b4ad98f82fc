package app.core;

public abstract class BaseOperations {
}
