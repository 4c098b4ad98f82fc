/*
 * Adapts a bound source widget and index into a Function. Each input Widget becomes a new
 * GraphEdge built from that widget, the source, the index and a false flag.
 */
package app.core;


import java.util.function.Function;

public final class BoundFunction implements Function {
	public final Widget source;
	public final int index;

	@Override
	public final Object apply(Object input) {
		// Any input that is not a Widget throws ClassCastException here.
		Widget widget = (Widget) input;
		return new GraphEdge(widget, source, index, false);
	}

	public final Function compose(Function before) {
		// Both compositions use the interface's default methods.
		return Function.super.compose(before);
	}

	public final Function andThen(Function after) {
		return Function.super.andThen(after);
	}

	public BoundFunction(Widget source, int index) {
		this.source = source;
		this.index = index;
	}
}
