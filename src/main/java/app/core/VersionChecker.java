/*
 * A static initializer splits the fixed version string on dots, parses up to the first three parts
 * with Integer.valueOf and discards the results. Any failure is rethrown as a GdxRuntimeException
 * during class initialization. versionFlag is set to 0 and nothing else changes it.
 */
package app.core;

public final class VersionChecker {
    public static final int versionFlag;
    static {
        versionFlag = 0;
        String[] countArray;
        // Only checks that every part of the version string parses as a number.
        try {
            String versionStr = "1.14.1";
            // split takes a regex, so the dot is escaped; "1.14.1" gives the three parts "1", "14"
            // and "1".
            countArray = versionStr.split("\\.");

            if (countArray.length >= 1) {
                Integer.valueOf(countArray[0]).intValue();
            }

            if (countArray.length >= 2) {
                Integer.valueOf(countArray[1]).intValue();
            }

            if (countArray.length >= 3) {
                Integer.valueOf(countArray[2]).intValue();
            }
        } catch (Throwable throwable) {
            throw new GdxRuntimeException("Invalid version " + "1.14.1", throwable);
        }
    }
}
