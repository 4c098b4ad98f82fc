/*
 * NativeObject subclass that passes a raw handle and its ownership flag straight to the
 * superclass.
 */
package app.core;

public final class NativeHandle extends NativeObject {
   public NativeHandle(long handle, boolean owned) {
      super(handle, owned);
   }
}
