/*
 * Abstract exception base that adds only a fixed serialization identifier.
 */
package app.core;

public abstract class AbstractFault extends BaseException {
    private static final long serialVersionUID = -7041884104854048950L;
}
