/*
 * Concrete NativeObject whose constructor only forwards the pointer and ownership flag.
 */
package app.core;

public final class NativeObjectRef extends NativeObject {

  public NativeObjectRef(long nativePtr, boolean owned) {
    super(nativePtr, owned);
  }
}
