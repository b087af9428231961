/*
 * Stores a boolean, received as an Object, in the moment's show-translate flag and returns Unit.
 */
package app.square.moment.adapter;

import com.melvalia.xmeet.bean.MeetMomeent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TranslateToggleCallback extends Lambda implements Function1 {
    public final MeetMomeent $bean;

    public TranslateToggleCallback(MeetMomeent momeent) {
        super(1);
        this.$bean = momeent;
    }

    @Override
    public Object invoke(Object value) {
        // Unboxing throws NullPointerException if the value is null.
        boolean show = (Boolean) value;
        this.$bean.set_show_translate(show);
        return Unit.INSTANCE;
    }
}
