/*
 * Lists the four kinds of shape, from point to ellipse.
 */
package app.core;

public enum ShapeType {
	point,
	line,
	square, ellipse;
}
