package app.core;

import java.io.Serializable;

/**
 * Base of the function objects the code passes around; arity is the number of arguments the
 * function takes.
 */
public abstract class FunctionBase implements Serializable {
    private static final long serialVersionUID = 1L;

    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "/" + arity;
    }
}
