package app.core;

/**
 * The context a scheduled task runs in; the task hands back to it when it has run.
 */
public interface Job3 {
}
