/*
 * Abstract subtype of GameDataKt that declares no members of its own.
 */
package app.core;

public abstract class BaseSceneNode
extends GameDataKt {
}
