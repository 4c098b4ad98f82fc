/*
 * Abstract base with no members of its own; everything comes from CoroutineIntrinsics.
 */
package app.core;

public abstract class BaseSection extends CoroutineIntrinsics {

}
