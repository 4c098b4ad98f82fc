package app.core;

public class GuardedRunner {
}
