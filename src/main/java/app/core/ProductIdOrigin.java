package app.core;

/**
 * Where the product id of a logged event came from.
 */
public final class ProductIdOrigin {
}
