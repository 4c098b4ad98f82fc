package app.core;

public class TextCollector {
}
