package app.register.listener;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 设置生日回调实现类
 */
public final class SetBirthdayCallback extends Lambda<Unit> implements Function1<Date, Unit> {
    public final LikeNewRegisteerActivity activity;

    public SetBirthdayCallback(LikeNewRegisteerActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Stores the picked Date on the activity as it is; a null value is stored too.
     */
    @Override
    public Unit invoke(Date value) {
        Date date = value;
        activity.birthday = date;
        return Unit.INSTANCE;
    }
}
