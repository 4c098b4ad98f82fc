package app.core;

public class LaunchOptions {
}
