/*
 * An empty class that declares no fields and no methods.
 */
package app.core;

public class FrameHost {
}
