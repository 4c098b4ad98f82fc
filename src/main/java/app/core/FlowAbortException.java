/*
 * Cancellation signalling that a flow needs no more elements, carrying the collector that stopped
 * it; transient keeps the collector out of serialization.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
  public final transient Reducer collector;

  public FlowAbortException(Reducer collector) {
    super("Flow was aborted, no more elements needed");
    this.collector = collector;
  }

  @Override
  public final Throwable fillInStackTrace() {
    // Records an empty stack, skipping frame capture for this control-flow exception.
    this.setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
