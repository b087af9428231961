/*
 * Supplies a zero-argument lambda, used as the initializer of WidgetProvider's lazy singleton,
 * that constructs a new WidgetProvider each time it is invoked.
 */
package app.widget.provider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class InstanceFactory extends Lambda implements Function0 {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    @Override
    public Object invoke() {
        return new WidgetProvider();
    }

    public InstanceFactory() {
        // Arity 0 matches the Function0 interface this lambda implements.
        super(0);
    }
}
