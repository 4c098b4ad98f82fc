/*
 * Wraps a ContentTarget and returns its toString, so a null source throws there.
 */
package app.core;

public final class SourceHolder {

	public final ContentTarget source;

	public SourceHolder(ContentTarget in) {
		source = in;
	}

	@Override
	public String toString() {
		return source.toString();
	}
}
