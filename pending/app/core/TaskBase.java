package app.core;

public abstract class TaskBase {
}
