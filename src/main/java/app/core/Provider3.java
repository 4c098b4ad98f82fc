package app.core;

public interface Provider3 {
    /**
     * Builds a Clock2 from the given keys.
     */
    Clock2 create(Keys keys);
}
