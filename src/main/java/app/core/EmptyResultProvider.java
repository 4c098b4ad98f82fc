/*
 * Ignores the given keys and returns the shared PassthroughResolver.PASSTHROUGH.
 */
package app.core;

public final class EmptyResultProvider implements CurrencyDisplayInfoProvider {
  @Override
  public final Clock2 create(Keys keys) {
    return PassthroughResolver.PASSTHROUGH;
  }
}
