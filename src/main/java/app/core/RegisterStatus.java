/*
 * Lists five registration states, including attempted migration and an error outcome.
 */
package app.core;

public enum RegisterStatus {
	ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR,
}
