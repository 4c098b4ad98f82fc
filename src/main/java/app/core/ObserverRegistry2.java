package app.core;

import java.util.HashSet;

/**
 * Holds a host component and two initially empty HashSets, pendingAdds and activeKeys, and has no
 * behavior of its own.
 */
public final class ObserverRegistry2 {

	public final ComponentDefinition host;
	
	public final HashSet pendingAdds = new HashSet();
	
	public final HashSet activeKeys = new HashSet();

	public ObserverRegistry2 (ComponentDefinition host) {
		super();
		this.host = host;
	}
}
