/*
 * Mutable holder for one CacheRegistry reference, which stays null until assigned.
 */
package app.core;

public final class AuxHolder{public CacheRegistry aux;public AuxHolder(){super();}}
