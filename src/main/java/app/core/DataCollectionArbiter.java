/*
 * An empty class whose instances hold no state.
 */
package app.core;

public class DataCollectionArbiter {
}
