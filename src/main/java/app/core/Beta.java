package app.core;

import java.util.List;

/**
 * A batch of log requests; LogRequestEncoder writes its entries as one list.
 */
public final class Beta extends Placeholder8 {
    public final List entries;

    public Beta(List entries) {
        this.entries = entries;
    }
}
