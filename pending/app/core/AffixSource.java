package app.core;

public interface AffixSource {
}
