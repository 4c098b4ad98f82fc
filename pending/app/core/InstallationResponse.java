package app.core;

public class InstallationResponse {
}
