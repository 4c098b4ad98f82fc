package app.core;

import j$.util.Collection$_EL;
import j$.util.Map$_EL;
import j$.util.Objects;
import j$.util.stream.Stream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Runs one of two passes over source and hands each result to AppState.licenseState. Mode 0 reads
 * only the set under key 0; any other mode reads every value.
 */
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
                // A missing key 0 gives an empty set, so nothing is forwarded.
                Stream stream = Collection$_EL.stream((Set) Map$_EL.getOrDefault(source, 0, Collections.emptySet()));
                Stream map = stream.map(new StreamMapper(5));
                GameEventHandler forEach = AppState.licenseState;
                // Throws before any element is consumed if licenseState is unset.
                Objects.requireNonNull(forEach);
                map.forEach(new EventConsumer(forEach, 0));
                return;
            default:
                // distinct makes a value reached from several entries reach the consumer only
                // once.
                Stream distinct = Collection$_EL.stream(source.values()).flatMap(new StreamMapper(6)).map(new StreamMapper(7)).distinct();
                GameEventHandler objects = AppState.licenseState;
                Objects.requireNonNull(objects);
                distinct.forEach(new EventConsumer(objects, 1));
                return;
        }
    }
}
