package app.core;

public interface CrashFileReport {
}
