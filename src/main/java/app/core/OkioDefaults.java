/*
 * Fetches the okio.Okio logger once at class load and defines a zero NO_TIMEOUT constant.
 */
package app.core;

import java.util.logging.Logger;

public abstract class OkioDefaults {
    static {
        Logger.getLogger("okio.Okio");
    }

    public static final int NO_TIMEOUT = 0;

}
