package app.core;

public class CollationCache {
}
