/*
 * String callback that forwards the received text to the input manager held by ServiceRegistry2.
 */
package app.core;

public final class LogPrinter implements StringCallback {
/**
 * Any int is accepted; values outside 0–3 fall to the default branch.
 */
public final int variant;

@Override
public final void onValue(String message) {
    // Every variant opens the message (a link) through the same input manager.
    switch (this.variant) {
       case 0:
          ServiceRegistry2.inputManager.openUrl(message);
          break;
       case 1:
          ServiceRegistry2.inputManager.openUrl(message);
          break;
       case 2:
          ServiceRegistry2.inputManager.openUrl(message);
          break;
       case 3:
       default:
          ServiceRegistry2.inputManager.openUrl(message);
    }

 }


public LogPrinter(int variant) {
    this.variant = variant;
 }
}
