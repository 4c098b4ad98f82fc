package app.core;

import java.util.Collections;
import java.util.Iterator;

public final class OptionalIterable extends MemoizedCache implements TileIterable {
    public TextElement2 single;
    public ContainerNode holder;

    public final Iterator iterator() {
        // Yields zero or one element; holder is never iterated.
        TextElement2 em = this.single;
        return (em != null ? Collections.singletonList(em) : Collections.emptyList()).iterator();
    }

    public OptionalIterable() {
        super(0);
    }
}
