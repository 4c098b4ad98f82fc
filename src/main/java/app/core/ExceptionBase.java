package app.core;

/**
 * An exception as written into crash reports: type, reason, frames and cause.
 */
public abstract class ExceptionBase {
}
