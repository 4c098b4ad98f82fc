/*
 * An empty class in app.core that declares no fields, methods or constructors.
 */
package app.core;

public class ColumnLayout {
}
