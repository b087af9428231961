/*
 * Zero-argument Kotlin function, same in behaviour as SendGiftButtonClick, that calls performClick
 * on the activity's tv_gift_send view so its own click listener does the work, then returns Unit.
 */
package app.chat.gift;

import android.widget.TextView;

import com.melvalia.xmeet.chat.util.gift.LikeNewSkinSendGGiftActivity;

import app.res2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendGiftButtonClick2 extends Lambda implements Function0 {
    public final LikeNewSkinSendGGiftActivity activity;

    public SendGiftButtonClick2(LikeNewSkinSendGGiftActivity likeNewSkinSendGGiftActivity) {
        super(0);
        this.activity = likeNewSkinSendGGiftActivity;
    }

    @Override
    public final Object invoke() {
        ((TextView) activity._$_findCachedViewById(ViewIds.tv_gift_send)).performClick();
        return Unit.INSTANCE;
    }
}
