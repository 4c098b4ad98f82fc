package app.core;

public class CrashFileStore {
}
