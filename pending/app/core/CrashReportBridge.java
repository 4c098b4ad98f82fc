package app.core;

public class CrashReportBridge {
}
