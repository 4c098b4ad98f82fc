/*
 * Holds four StyleProperty values fixed at construction, with no behaviour of its own.
 */
package app.core;

public final class ResourceGroup {
	public final StyleProperty first;
	public final StyleProperty second;
	public final StyleProperty third;
	public final StyleProperty fourth;

	public ResourceGroup(StyleProperty first, StyleProperty second, StyleProperty third, StyleProperty fourth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}
}
