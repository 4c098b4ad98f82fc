package app.core;

public class SaveContext {
}
