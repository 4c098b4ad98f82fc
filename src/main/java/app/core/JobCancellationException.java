/*
 * Cancellation exception that records its job, compares by message, job and cause, and carries no
 * stack frames.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {

	public final transient CancellableJob job;

	public JobCancellationException(String message, Throwable cause, CancellableJob job) {
		super(message);
		this.job = job;
		if (cause != null) {
			this.initCause(cause);
		}

	}

	@Override
	public final boolean equals(Object other) {
		if (other != this) {
			if (other instanceof JobCancellationException) {
				JobCancellationException that = (JobCancellationException)other;
				if (GameDataKt.equalsNullable(that.getMessage(), this.getMessage()) && GameDataKt.equalsNullable(that.job, this.job) && GameDataKt.equalsNullable(that.getCause(), this.getCause())) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public final Throwable fillInStackTrace() {
		// Replaces stack capture with an empty trace, so creating one of these does not walk the
		// stack.
		this.setStackTrace(new StackTraceElement[0]);
		return this;
	}

	@Override
	public final int hashCode() {
		String message = this.getMessage();
		GameDataKt.checkNotNullNoMsg(message);
		// Combines the same three values equals compares, as (message * 31 + job) * 31 + cause,
		// with an absent cause counting as 0; the message must be non-null.
		int hash = (message.hashCode() * 31 + this.job.hashCode()) * 31;
		Throwable cause = this.getCause();
		int causeHash;
		if (cause != null) {
			causeHash = cause.hashCode();
		} else {
			causeHash = 0;
		}

		return hash + causeHash;
	}

	@Override
	public final String toString() {
		// Appends the job to the standard exception description.
		return super.toString() + "; job=" + this.job;
	}
}
