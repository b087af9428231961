/*
 * Click listener that opens the web view activity with a page address and a title, both read from
 * string resources of the activity it was built with.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.funme.lite.R;
import com.melvalia.xmeet.setting.FunAboutAcctivity;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 用户协议点击监听器：在网页页面打开用户协议
 */
public final class AgreementClickListener implements View.OnClickListener {

    public final FunAboutAcctivity activity;

    public AgreementClickListener(FunAboutAcctivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppCompatActivity baseActivity = activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        MeetWebViewAActivity.Companion companion = MeetWebViewAActivity.Companion;
        // The address is read from resources on each click, so it follows the activity's current
        // configuration.
        String agreementUrl = baseActivity.getResources().getString(R.string.f6);
        Intrinsics.checkNotNullExpressionValue(agreementUrl, "resources.getString(R.string.agreement_url)");
        // Passes the activity as the starting context, the address and a second string resource;
        // the remaining parameters are left null or false.
        MeetWebViewAActivity.Companion.start$default(companion, baseActivity, agreementUrl, baseActivity.getResources().getString(R.string.ao0), null, null, null, false, 120);
    }
}
