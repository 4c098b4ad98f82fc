package app.core;

public class ListenableSource {
}
