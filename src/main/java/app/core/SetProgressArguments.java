/*
 * Abstract, memberless subclass of CoroutineIntrinsics.
 */
package app.core;

public abstract class SetProgressArguments extends CoroutineIntrinsics {
}
