/*
 * Offers a static indexOf helper taking a Button3 and a Button3 array.
 */
package app.core;

public class ObjectArrays {
    public static int indexOf(Button3 arg0, Button3[] arg1) {
        return 0;
    }
}
