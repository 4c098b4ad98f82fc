/*
 * Resumes a suspended ColorMode.runSuspend call by saving the resume result and flag bits, then
 * re-entering runSuspend with itself as the continuation.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;

public final class ResumeContinuation extends ScopedContinuation {
	public final ColorMode owner;
	public Object result;
	public int resumeFlags;
	public Iterator iterator;
	public Serializable snapshot;

	public ResumeContinuation(ColorMode owner, Callback6 p) {
		super(p);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sign bit marks the continuation as resumed.
		resumeFlags |= Integer.MIN_VALUE;
		// Both null arguments mean runSuspend must rebuild its progress from this object's fields.
		return ColorMode.runSuspend(owner, null, null, this);
	}
}
