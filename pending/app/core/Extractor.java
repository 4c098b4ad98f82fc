package app.core;

public abstract class Extractor {
}
