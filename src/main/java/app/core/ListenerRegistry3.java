package app.core;

public class ListenerRegistry3 {
}
