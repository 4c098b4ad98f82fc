/*
 * A ResolvedJob whose handleError returns false for every error.
 */
package app.core;

public final class SilentErrorHandler extends ResolvedJob {
	@Override
	public final boolean handleError(Throwable error) {
		return false;
	}

	public SilentErrorHandler(CancellableJob job) {
		super(job);
	}

}
