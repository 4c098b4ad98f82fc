package app.core;

import java.util.Random;

/**
 * Component that exposes a Random; each subclass chooses which instance it returns.
 */
public abstract class RandomSource extends BaseComponent {
    public abstract Random getRandom();
}
