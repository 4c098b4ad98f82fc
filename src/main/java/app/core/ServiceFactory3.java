/*
 * Builds a new ServiceComponent on each get call. It pulls one value from each of the four
 * providers, in order, and casts each value to the matching constructor type.
 */
package app.core;

public final class ServiceFactory3 implements ValueProvider {

	public final ValueProvider firstProvider;
	public final ValueProvider secondProvider;
	public final ValueProvider thirdProvider;
	public final ValueProvider fourthProvider;

	public ServiceFactory3(final ValueProvider firstProvider, final ValueProvider secondProvider, final ValueProvider thirdProvider, final ValueProvider fourthProvider) {
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
		this.fourthProvider = fourthProvider;
	}

	@Override
	public final Object get() {
		// A provider that yields the wrong type fails with a ClassCastException here.
		return new ServiceComponent((AppHandle) this.firstProvider.get(), (SessionsSettings) this.secondProvider.get(), (ContextElement) this.thirdProvider.get(), (Marker2) this.fourthProvider.get());
	}

}
