package app.core;

public class EventSelector {
}
