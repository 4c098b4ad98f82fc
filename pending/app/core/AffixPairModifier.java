package app.core;

public abstract class AffixPairModifier {
}
