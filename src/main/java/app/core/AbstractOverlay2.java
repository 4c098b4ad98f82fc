/*
 * Abstract subclass of AppResources that declares no members of its own.
 */
package app.core;

public abstract class AbstractOverlay2 extends AppResources {
}
