/*
 * Acts as a two-argument continuation. combine builds a fresh instance holding the first argument
 * and runs it at once. The result is true only when that argument is a TaggedPayloadResult whose
 * value is at most sessionSettings.value.
 */
package app.core;

public final class CollectionStatusContinuation extends LambdaWrapper implements Combiner {
	public final ValueHolderBase sessionSettings;
	public Object continuationValue;

	public CollectionStatusContinuation(ValueHolderBase sessionSettings, Callback6 completion) {
		super(2, completion);
		this.sessionSettings = sessionSettings;
	}

	@Override
	public Object invokeSuspend(Object result) {
		Object result2 = result;
		// A failed result is rethrown before the comparison runs.
		GameDataKt.throwIfFailure(result2);

		boolean flag = false;
		ValueHolderBase timestamp = (ValueHolderBase) this.continuationValue;
		if (timestamp instanceof TaggedPayloadResult) {
			// For example, a stored value of 5 against a sessionSettings value of 7 gives true,
			// and 9 gives false. Any other holder type gives false.
			flag = timestamp.value <= this.sessionSettings.value;
		}
		return flag;
	}

	@Override
	public Object combine(Object arg0, Object arg1) {
		return ((CollectionStatusContinuation) this.create((ValueHolderBase) arg0, (Callback6) arg1)).invokeSuspend(VoidValue.INSTANCE);
	}

	@Override
	public Callback6 create(Object value, Callback6 completion) {
		var continuation = new CollectionStatusContinuation(this.sessionSettings, completion);
		// The value is set on the new instance, so the instance built in the constructor and this
		// one do not share state.
		continuation.continuationValue = value;
		return continuation;
	}
}
