/*
 * Forwards a tap on a gift message to the adapter listener's onGiftPointsClick. It passes 0 for
 * the float argument, then the gift's sum and id, then true. The gift is read from the message on
 * each click, and nothing happens without a listener.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

public final class GiftTapListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final CustomMessage customMessage;

    public GiftTapListener(ChatAdapter adapter, CustomMessage customMessage) {
        this.adapter = adapter;
        this.customMessage = customMessage;
    }

    @Override
    public final void onClick(View it) {
        ChatAdapter adapter = this.adapter;
        CustomMessage customMessage = this.customMessage;
        ChatAdapter.Listener cb = adapter.listener;
        if (cb != null) {
            // The message must carry a gift, because getGift's result is dereferenced with no null
            // check.
            GiftBean gift = customMessage.getGift();
            int sum = gift.getSum();
            GiftBean gift2 = customMessage.getGift();
            cb.onGiftPointsClick(0.0f, sum, gift2.getId(), true);
        }
    }
}
