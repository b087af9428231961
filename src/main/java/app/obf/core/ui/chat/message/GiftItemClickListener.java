/*
 * Click handler for one gift entry in a GiftDetailDialog. It passes its stored gift to the
 * dialog's onGiftSelected callback.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import com.melvalia.xmeet.bean.FunGifttVo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class GiftItemClickListener implements View.OnClickListener {
    public final GiftDetailDialog owner;
    public final FunGifttVo gift;

    public GiftItemClickListener(
            GiftDetailDialog owner, FunGifttVo gift
    ) {
        this.owner = owner;
        this.gift = gift;
    }

    @Override
    public final void onClick(View it) {
        GiftDetailDialog dialog = this.owner;
        FunGifttVo selectedGift = this.gift;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Nothing happens when onGiftSelected is unset. The dialog is not dismissed here, so any
        // closing is up to the callback.
        Function1 callback = dialog.onGiftSelected;
        if (callback != null) {
            callback.invoke(selectedGift);
        }
    }
}
