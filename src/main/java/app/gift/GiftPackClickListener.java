/*
 * Provides a shared, stateless click handler that opens the new-user gift pack screen through that
 * activity's launcher.
 */
package app.gift;

import android.view.View;

import com.melvalia.xmeet.pay.view.newUser.FunNewSkinNewGifttPackActivity;
import com.melvalia.xmeet.widget.giftpack.FunmeUserTimeLimitView;

public final class GiftPackClickListener implements View.OnClickListener {
    public static final GiftPackClickListener INSTANCE = new GiftPackClickListener();

    @Override
    public final void onClick(View view) {
        int defaultTime = FunmeUserTimeLimitView.DEFAULT_TIME;
        // Every click passes the same two fixed arguments to the launcher; nothing from the
        // clicked view is used.
        FunNewSkinNewGifttPackActivity.launcher.start("4", "会话-礼物面板");
    }
}
