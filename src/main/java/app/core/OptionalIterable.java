package app.core;

import java.util.Collections;
import java.util.Iterator;

public final class OptionalIterable extends MemoizedCache implements TileIterable {
    public TextElement2 single;
    public ContainerNode holder;
    /** Told when the content changes, so the view showing it lays it out again; may be null. */
    public Runnable onChange;

    public final Iterator iterator() {
        // Yields zero or one element; holder is never iterated.
        TextElement2 em = this.single;
        return (em != null ? Collections.singletonList(em) : Collections.emptyList()).iterator();
    }

    /** Tells the view showing this model that its content changed. */
    public final void relayout() {
        if (onChange != null) {
            onChange.run();
        }
    }

    public OptionalIterable() {
        super(0);
    }
}
