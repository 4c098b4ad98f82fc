package app.core;

public class HolderSource {
}
