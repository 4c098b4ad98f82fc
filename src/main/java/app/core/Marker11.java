/*
 * Empty interface that declares no members, so implementing it adds no behaviour.
 */
package app.core;

public interface Marker11 {}
