/*
 * Declares no methods, so implementing it requires nothing of a class.
 */
package app.core;

public interface ViewComponent {
}
