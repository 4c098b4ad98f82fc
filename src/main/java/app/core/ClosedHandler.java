package app.core;

/**
 * The rules of a map piece that is closed: a handler of this kind reports the piece as not open.
 */
public abstract class ClosedHandler extends BaseHandler {
}
