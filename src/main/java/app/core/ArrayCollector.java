/*
 * Fills an array from a two-argument fold: each combine call stores its element at the shared
 * write index and returns the void marker as the running result.
 */
package app.core;

public final class ArrayCollector extends FunctionBase implements Combiner {
    public final ContextElement[] outputs;
    public final IntBox writer;

    public ArrayCollector(ContextElement[] arr, IntBox writer) {
        super(2);
        this.outputs = arr;
        this.writer = writer;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        VoidValue unused = (VoidValue) obj;
        Keyed element = (Keyed) obj2;
        Intrinsics.checkNotNullParameter(unused, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(element, "element");
        // Post-increment stores at the current index first, so successive calls starting at 0 fill
        // slots 0, 1, 2 in call order.
        int i = this.writer.value++;
        this.outputs[i] = element;
        return VoidValue.INSTANCE;
    }
}
