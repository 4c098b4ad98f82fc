package app.core;

/**
 * Both run and skipInt leave all state untouched.
 */
public final class NoOpTask extends RecordReader2 {

	@Override
	public void run() {
		// No operation
	}

	@Override
	public void skipInt() {
		// No operation
	}
}
