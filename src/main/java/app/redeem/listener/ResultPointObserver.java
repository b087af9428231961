package app.redeem.listener;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.bean.FunActivityResponse;
import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity;

import app.res2.ViewIds;
import app.util.ViewExtKt;

/**
 * Observes points receive visibility updates.
 */
public final class ResultPointObserver implements Observer {

    public final FunNewSkinMyRedeemmResultActivity activity;

    public ResultPointObserver(FunNewSkinMyRedeemmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        FunNewSkinMyRedeemmResultActivity.Companion companion = FunNewSkinMyRedeemmResultActivity.Companion;
        FrameLayout flPointReceive = (FrameLayout) activity._$_findCachedViewById(ViewIds.fl_point_receive);
        // The observed value must be a FunActivityResponse, or the cast throws. The point panel's
        // visibility follows isOpen() on every change.
        ViewExtKt.setVisible(flPointReceive, ((FunActivityResponse) t).isOpen());
    }
}
