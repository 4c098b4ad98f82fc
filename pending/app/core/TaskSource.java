package app.core;

public class TaskSource {
}
