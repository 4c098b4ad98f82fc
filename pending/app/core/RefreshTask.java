package app.core;

public class RefreshTask {
}
