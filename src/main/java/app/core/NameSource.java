/*
 * Interface for an indexed list of names: size3 gives the count and nameAt returns the name at
 * each index.
 */
package app.core;

public interface NameSource {
    int size3();

    String nameAt(int index);
}
