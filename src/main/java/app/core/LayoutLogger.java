/*
 * Reports layout loops through one shared java.util.logging logger. current returns the instance
 * kept in the static holder, and logLayoutLoop logs a header and then each widget of the path,
 * numbered from 1, at SEVERE level.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

public class LayoutLogger {
    public static final Logger logger = Logger.getLogger(LayoutLogger.class.getName());
    public static final LocalRandomHolder instances = new LocalRandomHolder(0);

    public static LayoutLogger current() {
        return (LayoutLogger) instances.get();
    }

    public void logLayoutLoop(int iterationCount, ArrayList path) {
        // A null path logs nothing, not even the header; an empty path logs only the header.
        if (path != null) {
            Logger logger = LayoutLogger.logger;
            logger.severe("layout loop detected - printing");
            int count = 1;
            Iterator it = path.iterator();
            while (it.hasNext()) {
                logger.severe(count + ": " + ((Widget) it.next()));
                count++;
            }
        }
    }
}
