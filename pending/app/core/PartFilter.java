package app.core;

public abstract class PartFilter {
}
