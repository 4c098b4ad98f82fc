/*
 * Runs one non-blocking selector pass and passes each still-valid ready key to the shared key
 * handler. Any direct channel handling is refused with an exception.
 */
package app.core;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;

/**
 * Polls the selector without blocking and hands each valid ready key to
 * {@link BufferPool#processKey}.
 */
public final class SelectorPoller extends BufferPool {
    @Override
    public final void handleChannel(Channel channel) {
        throw new UnsupportedOperationException("This method should never be called!");
    }

    @Override
    public final void pollOnce() throws IOException {
        Selector sel = selector;
        // selectNow never waits; a pass that finds no ready keys returns at once without touching
        // the selected-key set.
        if (sel.selectNow() == 0)
            return;
        Iterator<SelectionKey> keyIter = sel.selectedKeys().iterator();
        while (keyIter.hasNext()) {
            SelectionKey key = keyIter.next();
            // The selector does not clear its selected-key set itself, so each key is removed
            // before it is handled; otherwise it would be handled again on the next pass.
            keyIter.remove();
            // Keys that have been cancelled or whose channel has closed are dropped without being
            // handled.
            if (!key.isValid()) continue;
            BufferPool.processKey(key);
        }
    }


    public SelectorPoller(String name, Config cfg) {
        super(name, cfg);
    }
}
