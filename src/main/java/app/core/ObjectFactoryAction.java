package app.core;

import java.security.PrivilegedAction;

/**
 * Each run() returns a new FallbackClassLoader; no instance is cached.
 */
public final class ObjectFactoryAction implements PrivilegedAction {
   @Override
   public final Object run() {
      return new FallbackClassLoader();
   }
}
