/*
 * Holds the target screen, the message action whose type is passed, and the command code, all
 * fixed at construction.
 */
package app.core;

/**
 * Runs callee.onCommand later with the owner's type and the code, the pair MessageAction sends
 * at once.
 */
public final class DeferredCall3 implements Runnable {
  public final int index;
  public final MessageAction owner;
  public final ScreenBase callee;
  /**
   * The code is passed unchanged. owner.type is read when run executes, not when the task is
   * built.
   */
  public final short code;

  public DeferredCall3(MessageAction owner, ScreenBase callee, short code, int index) {
    this.index = index;
    this.owner = owner;
    this.callee = callee;
    this.code = code;
  }

  @Override
  public void run() {
    // index does not change the call: every case, and the default for any other value, forwards
    // owner.type and code to callee.onCommand.
    switch (index) {
      case 0:
        callee.onCommand(owner.type, code);
        break;
      case 1:
        callee.onCommand(owner.type, code);
        break;
      case 2:
        callee.onCommand(owner.type, code);
        break;
      case 3:
        callee.onCommand(owner.type, code);
        break;
      case 4:
        callee.onCommand(owner.type, code);
        break;
      case 5:
        callee.onCommand(owner.type, code);
        break;
      case 6:
        callee.onCommand(owner.type, code);
        break;
      case 7:
        callee.onCommand(owner.type, code);
        break;
      case 8:
        callee.onCommand(owner.type, code);
        break;
      case 9:
        callee.onCommand(owner.type, code);
        break;
      default:
        callee.onCommand(owner.type, code);
    }
  }
}
