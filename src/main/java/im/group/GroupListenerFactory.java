package im.group;

import i.u.oo.f_2;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke returns a new GroupListener with its own empty listener list.
 */
public final class GroupListenerFactory extends f_2 implements Function0<GroupListener> {
    public static final GroupListenerFactory INSTANCE = new GroupListenerFactory();

    public GroupListenerFactory() {
        super(0);
    }


    @Override
    public GroupListener invoke() {
        return new GroupListener();
    }
}
