package app.core;

/**
 * Details of one app process, as written into crash reports (ApplicationData holds them as an
 * EmptyBase4).
 */
public abstract class ProcessInfoHolder extends EmptyBase4 {
}
