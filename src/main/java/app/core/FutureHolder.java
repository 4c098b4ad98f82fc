/*
 * Holds one Future, fixed at construction, in a public field.
 */
package app.core;

import java.util.concurrent.Future;

public final class FutureHolder {

    public final Future future;

   public FutureHolder(Future<Object> future) {
                this.future = future;
            }
}
