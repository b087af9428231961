/*
 * Click listener that closes the about screen by finishing the activity it was built with.
 */
package app.settings;

import android.view.View;

import app.ui.base.BaseActivity;

import com.melvalia.xmeet.setting.FunAboutAcctivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 关闭按钮点击监听器：结束关于页面
 */
public final class AboutCloseListener implements View.OnClickListener {

    public final FunAboutAcctivity activity;

    public AboutCloseListener(FunAboutAcctivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity baseActivity = activity;
        // Throws NullPointerException if the listener was built with a null activity, so finish is
        // never reached in that case.
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.finish();
    }
}
