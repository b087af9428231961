/*
 * Handles the gift passed to it by sending it through the activity's presenter with
 * sendGiftWithCallback. The activity, the gift and the GiftDetailDialog holder are handed to a
 * GiftSendCallback, which receives the outcome of the send.
 */
package app.chat.callback;

import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import d.Ooo.OO.r.chat2.ChatPageView;
import app.obf.core.ui.chat.message.GiftDetailDialog;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GiftDetailSendAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final MeetNewSkinChaatActivity activity;

    public final GiftDetailDialog holder;
    @Override
    public Unit invoke(Object gift) {
        FunGifttVo funGifttVo = (FunGifttVo) gift;
        // A null gift or a null presenter makes the call a no-op that still returns Unit.
        if (funGifttVo != null) {
            ChatPageView chatPageView = (ChatPageView) activity.presenter;
            if (chatPageView != null) {
                ChatHelperKt.sendGiftWithCallback(chatPageView, funGifttVo, 1, new GiftSendCallback(activity, funGifttVo, holder), false, 0, false, 56, null);
            }
        }
        return Unit.INSTANCE;
    }
    public GiftDetailSendAction(MeetNewSkinChaatActivity activity, GiftDetailDialog holder) {
        super(1);
        this.activity = activity;
        this.holder = holder;
    }
}
