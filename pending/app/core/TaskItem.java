package app.core;

public class TaskItem {
}
