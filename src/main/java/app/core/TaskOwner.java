package app.core;

public class TaskOwner {
    public static int ownerId;
}
