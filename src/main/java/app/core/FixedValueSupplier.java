/*
 * Returns the value given at construction for every input, ignoring both other arguments.
 */
package app.core;

public final class FixedValueSupplier implements ValueMapper {
	public final Object value;
	public FixedValueSupplier(final int ignored, final Object value) { this.value = value; }
	
	@Override
	public final Object apply(final FileStore ignored) {
		return value;
	}
}
