package app.core;

/**
 * Predicate over {@link GraphEdge} instances that compares one endpoint
 * against {@link #target} by reference.
 */
public final class KindPredicate implements java.util.function.Predicate<GraphEdge>
{
	/**
	 * A null target matches edges whose compared endpoint is null, and no kind value is rejected.
	 */
	public final int kind;
	public final Widget target;

	public KindPredicate(int kind, Widget target)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean test(GraphEdge edge)
	{
		// kinds 0, 2 and 3 compare the start, all others the end
		return kind == 0 || kind == 2 || kind == 3 ? edge.from == target : edge.to == target;
	}
}
