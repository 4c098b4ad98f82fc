/*
 * Hands out the Random held by a LocalRandomHolder, failing through checkNotNullMsg when the
 * holder returns null.
 */
package app.core;

import java.util.Random;

public final class RandomProvider extends RandomSource {

    public final LocalRandomHolder randomHolder = new LocalRandomHolder(1);

    @Override
    public Random getRandom() {
        Object r = randomHolder.get();
        GameDataKt.checkNotNullMsg(r, "get(...)");
        return (Random) r;
    }
}
