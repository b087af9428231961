/*
 * The initializer behind GroupListener.instance: each invoke builds a new GroupListener, so
 * sharing one instance depends on the lazy wrapper calling it only once.
 */
package im.group;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class GroupListenerFactory extends Lambda<GroupListener> implements Function0<GroupListener> {
    public static final GroupListenerFactory INSTANCE = new GroupListenerFactory();

    public GroupListenerFactory() {
        super(0);
    }


    @Override
    public GroupListener invoke() {
        return new GroupListener();
    }
}
