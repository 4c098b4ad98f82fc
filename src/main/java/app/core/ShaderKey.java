/*
 * Holder pairing a Keys source with field-name and method-name arrays, which are stored as given
 * without copying.
 */
package app.core;

public final class ShaderKey {
    public final Keys source;
    public final String[] fieldNames;
    public final String[] methodNames;

    public ShaderKey(Keys source, String[] fields, String[] methods) {
        this.source = source;
        this.fieldNames = fields;
        this.methodNames = methods;
    }
}
