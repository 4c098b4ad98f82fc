package app.core;

public class BundleNameFormatter {
}
