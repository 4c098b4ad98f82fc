/*
 * Single-method factory that creates a Clock2 from the given Keys.
 */
package app.core;

public interface CurrencyDisplayInfoProvider {
    Clock2 create(Keys keys);
}
