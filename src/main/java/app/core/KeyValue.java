/*
 * Mutable pair of an int key and an object value, printed as key=value.
 */
package app.core;

public final class KeyValue {

    public int key;
    public Object value;

    @Override
    public final String toString() {
        int keyOutput = this.key;
        Object valueOutput = this.value;
        return keyOutput + "=" + valueOutput;
    }
}
