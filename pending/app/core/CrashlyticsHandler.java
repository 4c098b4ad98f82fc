package app.core;

public class CrashlyticsHandler {
}
