/*
 * An empty class with no fields or methods, only its default constructor.
 */
package app.core;

public class PageFragment {
}
