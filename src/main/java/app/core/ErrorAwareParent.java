/*
 * Disposable that can be told of an error through onError, which returns a boolean, and that can
 * report its parent job.
 */
package app.core;

public interface ErrorAwareParent extends Disposable {

   boolean onError(Throwable cause);

   CancellableJob getParent();
}
