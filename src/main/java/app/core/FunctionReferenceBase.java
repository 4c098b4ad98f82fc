package app.core;

/**
 * A function object that stands for a named method: owner is the class that declares it, name
 * and signature identify it. Two references to the same method are equal.
 */
public abstract class FunctionReferenceBase extends FunctionBase {
    private static final long serialVersionUID = 1L;

    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity);
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FunctionReferenceBase)) {
            return false;
        }
        FunctionReferenceBase that = (FunctionReferenceBase) other;
        return owner.equals(that.owner) && name.equals(that.name) && signature.equals(that.signature)
                && flags == that.flags && arity == that.arity;
    }

    @Override
    public int hashCode() {
        return (owner.hashCode() * 31 + name.hashCode()) * 31 + signature.hashCode();
    }

    @Override
    public String toString() {
        return "function " + name;
    }
}
