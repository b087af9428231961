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
        // A box finished its run: the next user goes to a box after a random delay.
        boxView.showNextUser(boxView.randomDelay());
        return Unit.INSTANCE;
    }
}
