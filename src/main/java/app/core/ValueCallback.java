/*
 * Receiver for an indexed float value, a plain int value and an int flag.
 */
package app.core;

public interface ValueCallback {
   void setFloatValue(int index, float value);

   void setIntValue(int value);

   void setFlag(int flag);
}
