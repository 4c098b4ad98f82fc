/*
 * Lambda base that stores an int code, which intValue returns, and names itself after its
 * functional interface when it has no descriptor.
 */
package app.core;

public abstract class LambdaWrapper extends ScopedContinuation implements IntValued {
    public final int opCode;

    public LambdaWrapper(int opCode, Callback6 context) {
        super(context);
        this.opCode = opCode;
    }

    @Override
    public final int intValue() {
        return this.opCode;
    }

    /**
     * With no descriptor, the first generic interface's name is used with the 21-character
     * "kotlin.jvm.functions." prefix dropped, so "kotlin.jvm.functions.Function1<...>" becomes
     * "Function1<...>".
     */
    @Override
    public final String toString() {
        String text;
        if (this.descriptor == null) {
            text = this.getClass().getGenericInterfaces()[0].toString();
            if (text.startsWith("kotlin.jvm.functions.")) {
                text = text.substring(21);
            }

            GameDataKt.checkNotNullMsg(text, "renderLambdaToString(...)");
        } else {
            text = super.toString();
        }
        return text;
    }
}
