package app.core;

/**
 * Details of one app process, as written into crash reports.
 */
public abstract class ProcessInfoHolder {
}
