package runtime.jvm.internal;

import java.io.Serializable;

/**
 * Base of the compiled lambda classes: keeps the number of parameters the lambda takes. The
 * subclass adds the function interface itself.
 */
public abstract class LambdaBase implements Serializable {
    private final int arity;

    protected LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        return getClass().getName() + "(arity=" + this.arity + ")";
    }
}
