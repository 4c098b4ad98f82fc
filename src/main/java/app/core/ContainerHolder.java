/*
 * Holds the Request given at construction plus a settable Theme source.
 */
package app.core;

public final class ContainerHolder extends HolderBase {

    public Theme source;

    public final Request info;

    public ContainerHolder(Request request) {
        super();
        this.info = request;
    }
}
