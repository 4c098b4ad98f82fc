/*
 * Extends CancellableJob without adding members, giving such jobs a distinct type.
 */
package app.core;

public interface SpriteLike extends CancellableJob
{
}
