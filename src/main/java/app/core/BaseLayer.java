/*
 * Abstract subtype of CoroutineIntrinsics that declares no members of its own.
 */
package app.core;

public abstract class BaseLayer extends CoroutineIntrinsics {
}
