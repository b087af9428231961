/*
 * A one-argument callback that copies the Boolean it receives into the moment's show-translate
 * flag and returns Unit. The argument is unboxed directly, so a null or non-Boolean value throws.
 */
package app.square.moment.adapter;

import com.melvalia.xmeet.bean.MeetMomeent;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TranslateToggleAction extends Lambda implements Function1 {
    public final MeetMomeent moment;

    public TranslateToggleAction(MeetMomeent moment) {
        super(1);
        this.moment = moment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean showTranslate = ((Boolean) obj).booleanValue();
        moment.set_show_translate(showTranslate);
        return Unit.INSTANCE;
    }
}
