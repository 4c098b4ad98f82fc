/*
 * Read-only access to indexed strings by character and length, plus state checks.
 */
package app.core;

public interface TextSource2 {
    boolean isEmpty();

    boolean isClosed();

    String getString2(int index);

    char getCharAt(int index, int offset);

    int getLength(int index);

    boolean isReadOnly();

    boolean hasIndex(int index);

    boolean isReady();

    boolean isValid();

    boolean isFrozen();
}
