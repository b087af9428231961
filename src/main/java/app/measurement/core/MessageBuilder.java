package app.measurement.core;

import java.util.function.UnaryOperator;

/**
 * Builds one message: setters change instance after copyOnWrite, which first copies a message
 * already handed out by build, so built messages never change.
 */
public final class MessageBuilder {
    public Object instance;
    private final UnaryOperator<Object> copier;
    private boolean built;

    public MessageBuilder(Object instance, UnaryOperator<Object> copier) {
        this.instance = instance;
        this.copier = copier;
    }

    public void copyOnWrite() {
        if (built) {
            instance = copier.apply(instance);
            built = false;
        }
    }

    public Object build() {
        built = true;
        return instance;
    }
}
