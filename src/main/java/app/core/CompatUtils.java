package app.core;

import java.util.Objects;
import java.util.stream.Stream;

/**
 * Stream helpers picked by kind, as DispatchTask case 28 uses them: kind 11 keeps the found
 * entries (drops nulls), kind 10 collects them into an ItemStack array.
 */
public final class CompatUtils {
    private CompatUtils() {
    }

    /** Collects the stream into an array of the element type the kind names (10: ItemStack). */
    public static Object[] toArray(int kind, Stream stream) {
        return (Object[]) stream.toArray(ItemStack[]::new);
    }

    /** Kind 11: the stream without its null entries, so only what was found is kept. */
    public static Stream adapt(int kind, Stream stream) {
        return stream.filter(Objects::nonNull);
    }
}
