package app.core;

public class Catch {
}
