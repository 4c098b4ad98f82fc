/*
 * Carries one public stateData field, typed only as Object, with no behaviour.
 */
package app.core;

public class PrimaryEntity {
    public Object stateData;
}
