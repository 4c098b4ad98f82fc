/*
 * Declares no fields or methods, so an instance holds no data.
 */
package app.core;

public class RowRenderer {
}
