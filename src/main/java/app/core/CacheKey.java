/*
 * Serializable key made of a label and three parts. Its hash mixes only the label and the first
 * part, and toString gives a readable label-and-parts form. hashCode and toString need label and
 * first to be non-null, while second and third may be null.
 */
package app.core;

import java.io.Serializable;

public final class CacheKey implements Serializable {

	private static final long serialVersionUID = 1L;

	public final String label;
	public final ItemPredicate first;
	public final StringElementVisitor second;
	public final StringElementVisitor third;

	public CacheKey(final String label, final ItemPredicate first, final StringElementVisitor second, final StringElementVisitor third) {
		this.label = label;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final int hashCode() {
		// Second and third are left out of the hash, so keys that differ only in those parts share
		// a hash value.
		return this.label.hashCode() ^ this.first.hashCode();
	}

	@Override
	public final String toString() {
		final String firstStr = this.first.toString();
		final StringElementVisitor second = this.second;
		// A null part becomes an empty string and adds nothing to the text. A non-null part is
		// joined after a single space.
		final String secondStr = second == null ? "" : ConversionUtils.concatStrings(" ", second.toString());
		final StringElementVisitor third = this.third;
		final String thirdStr = third == null ? "" : ConversionUtils.concatStrings(" ", third.toString());
		final StringBuilder sb = new StringBuilder();
		KeyFactory.appendFour(sb, this.label, ": ", firstStr, secondStr);
		return sb.append(thirdStr).toString();
	}

}
