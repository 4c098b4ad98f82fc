/*
 * Holds a WidgetState next to the GoalRow it came from; toString prints the item's first nine work
 * values in brackets, followed by the item itself.
 */
package app.core;

public final class RankedItem implements Comparable {

	public WidgetState item;

	public final GoalRow source;

	public RankedItem(GoalRow source_) {
		super();
		this.source = source_;
	}

	@Override
	public final int compareTo(Object other) {
		WidgetState otherRankedItem = (WidgetState)other;
		return (item .position - otherRankedItem .position);
	}

	@Override
	public final String toString() {
		String text = "[ ";
		if(this.item != null) {
			int i = 0;
			// This needs workValues to hold at least nine entries; with no item, the value list is
			// skipped.
			while(i < 9) {
				text = DuelUtils.newBuilderWith(text) .append(this.item .workValues[i]) .append(" ") .toString();
				i++;
			}
		}
		text = KeyFactory.concatTwo(text, "] ") .append(this.item) .toString();
		return text;
	}

}
