/*
 * Hands its value to PropertyReflection and adds nothing else.
 */
package app.core;

public final class Wrapper2 extends PropertyReflection {
    public Wrapper2(Object value) {
        super(value);
    }
}
