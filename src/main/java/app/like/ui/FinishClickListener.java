/*
 * Handles the close button on the who-likes-me detail screen by finishing the activity captured at
 * construction.
 */
package app.like.ui;

import android.view.View;

import com.melvalia.xmeet.wlm.FunNewSkinWhoLikeMeeDetailActivity;

import app.ui.base.BaseActivity;

/**
 * 关闭页面的点击监听器
 */
public final class FinishClickListener implements View.OnClickListener {
    public final FunNewSkinWhoLikeMeeDetailActivity activity;

    public FinishClickListener(FunNewSkinWhoLikeMeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity activityInstance = activity;
        int initialIndex = FunNewSkinWhoLikeMeeDetailActivity.initialIndex;
        // Whichever view was clicked, the captured activity is the one finished.
        activityInstance.finish();
    }
}
