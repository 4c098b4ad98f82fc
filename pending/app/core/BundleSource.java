package app.core;

public abstract class BundleSource {
}
