package app.core;

import java.util.ArrayList;

/**
 * Produces fragment back stack operations: it adds the records to run to records and, for each,
 * whether it is a pop to isPop; it returns whether it added any.
 */
public interface OpGenerator {
    boolean generateOps(ArrayList records, ArrayList isPop);
}
