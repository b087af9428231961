/*
 * Clickable span for linked text: tapping opens MeetWebViewAActivity with the R.string.afy and
 * R.string.anp resources, and the text is drawn underlined in R.color.dq, the same look as
 * AgreementSpan.
 */
package app.login.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.funme.lite.R;
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

public final class PrivacySpan extends ClickableSpan {
    /**
     * The activity is both the launch context and the source of strings and colors.
     */
    public final LikeNewSkinLoginMMainActivity activity;

    public PrivacySpan(LikeNewSkinLoginMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MeetWebViewAActivity.Companion.start(
                this.activity,
                this.activity.getResources().getString(R.string.afy),
                this.activity.getResources().getString(R.string.anp),
                "", "0", "0", false);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling; the color and underline set after it override
        // that.
        super.updateDrawState(ds);
        ds.setColor(this.activity.getResources().getColor(R.color.dq));
        ds.setUnderlineText(true);
    }
}
