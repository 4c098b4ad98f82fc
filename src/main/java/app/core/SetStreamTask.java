/*
 * Runnable that feeds values from a shared map into the license GameSession through EventConsumer
 * callbacks. Mode 0 reads only the Set stored under key 0, or an empty set if there is none, maps
 * each element with StreamMapper(5), and passes the results to EventConsumer mode 0. Any other
 * mode flattens every map value with StreamMapper(6), maps with StreamMapper(7), drops duplicates,
 * and uses EventConsumer mode 1.
 */
package app.core;

import java.util.Objects;
import java.util.stream.Stream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SetStreamTask implements Runnable {
    public final int mode;
    public final Map source;

    public SetStreamTask(HashMap source, int flags) {
        this.mode = flags;
        this.source = source;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Map source = this.source;
        switch (mode) {
            case 0:
                // The key 0 is autoboxed to an Integer, so an entry stored under a Long or another
                // key type does not match.
                Stream stream = ((Set) source.getOrDefault(0, Collections.emptySet())).stream();
                Stream map = stream.map(new StreamMapper(5));
                GameSession forEach = AppState.licenseState;
                // The check runs before forEach, so a missing session throws before any element is
                // consumed.
                Objects.requireNonNull(forEach);
                map.forEach(new EventConsumer(forEach, 0));
                return;
            default:
                Stream distinct = source.values().stream().flatMap(new StreamMapper(6)).map(new StreamMapper(7)).distinct();
                GameSession objects = AppState.licenseState;
                Objects.requireNonNull(objects);
                distinct.forEach(new EventConsumer(objects, 1));
                return;
        }
    }
}
