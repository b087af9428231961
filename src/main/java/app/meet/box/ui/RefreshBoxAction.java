package app.meet.box.ui;

import com.melvalia.xmeet.widget.MeetBoxVView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshBoxAction extends Lambda implements Function0 {
    public final MeetBoxVView boxView;

    public RefreshBoxAction(MeetBoxVView meetBoxVView) {
        super(0);
        this.boxView = meetBoxVView;
    }

    @Override
    public Object invoke() {
        MeetBoxVView boxView = this.boxView;
        // This redraws the box with the state it already has. No new state is set.
        boxView.refreshBox(boxView.getBoxState());
        return Unit.INSTANCE;
    }
}
