/*
 * Two fold functions chosen by kind. Kind 0 joins elements' text with ", ". Any other kind merges
 * a context element into an accumulated context, replacing any entry with the same key and keeping
 * the ColorMode.KEY element outermost.
 */
package app.core;


public final class FoldStrategy
extends FunctionBase
implements Combiner {
    public static final FoldStrategy JOIN_TO_STRING = new FoldStrategy(0);
    public static final FoldStrategy ACCUMULATE_CONTEXT = new FoldStrategy(1);
    public final int kind;

    public FoldStrategy(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object combine(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                String acc = (String)object;
                Keyed keyed = (Keyed)object2;
                GameDataKt.checkNotNullParam(acc, "acc");
                GameDataKt.checkNotNullParam(keyed, "element");
                // Example: "" with element A gives "A", then "A" with B gives "A, B".
                return acc.length() == 0 ? keyed.toString() : acc + ", " + keyed;
            }
        }
        // adds the element to the accumulated context, keeping the interceptor element last
        Object object3 = object;
        Keyed kind = (Keyed)object2;
        ContextElement keyed = (ContextElement)object3;
        GameDataKt.checkNotNullParam(keyed, "acc");
        GameDataKt.checkNotNullParam(kind, "element");
        // Removing the element's own key first makes the add a replacement, so the key never
        // appears twice.
        ContextElement toRight = keyed.minusKey(((Keyed)kind).getKey());
        EmptyContext object5 = EmptyContext.INSTANCE;
        // If nothing else remains, the element alone is the result.
        if (toRight == object5) {
            return kind;
        }
        Marker38 object6 = ColorMode.KEY;
        FlagsHolder indx = (FlagsHolder)toRight.get(object6);
        if (indx == null) {
            // With no dispatcher (ColorMode.KEY) element, the new element simply wraps the rest.
            return new CombinedContext(toRight, kind);
        }
        ContextElement jobIndx = toRight.minusKey(object6);
        if (jobIndx == object5) {
            return new CombinedContext(kind, indx);
        }
        // Example: the accumulated context holds X and the ColorMode.KEY element D, and E is
        // added. The rest without D is X, so the result is Combined(Combined(X, E), D).
        return new CombinedContext(new CombinedContext(jobIndx, kind), indx);
    }
}
