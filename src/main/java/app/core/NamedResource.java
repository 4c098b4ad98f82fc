/*
 * Holds a fixed name and path under a parent ContainerNode; the constructor stores value as path.
 */
package app.core;

public final class NamedResource extends StyledBase {

    public final String name;
    public final String path;

    public NamedResource(ContainerNode parent, String name, String value) {
        super(parent);
        this.name = name;
        this.path = value;
    }

}
