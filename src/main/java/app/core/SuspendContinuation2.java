/*
 * Continuation that keeps sync's saved values (state, the value fields, the handler and the owner)
 * between suspensions. invokeSuspend stores the resumed value, sets the top bit of state and calls
 * coroutine.sync(null, this) again.
 */
package app.core;

public final class SuspendContinuation2 extends ScopedContinuation {
  public int state;
  
  public final SyncService coroutine;
  
  public Object callerValue;
  
  public ResultHandler nextHandler;
  
  public Object pendingValue;
  
  public Object inputValue;
  
  public Object resultValue;
  
  public Connection owner;
  
  @Override
  public final Object invokeSuspend(final Object value) {
    this.inputValue = value;
    this.state |= Integer.MIN_VALUE;
    return this.coroutine.sync(null, this);
  }
  
  public SuspendContinuation2(final SyncService coroutine, final Callback6 completion) {
    super(completion);
    this.coroutine = coroutine;
  }
}
