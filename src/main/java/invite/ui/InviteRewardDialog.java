/*
 * Dialog explaining invite rewards: it turns the config's top-up and basic ratios into whole
 * percentages, inserts them into text chosen by the current user's type, and highlights each
 * percentage with a color and the bold font's style. It then fills further description rows and
 * two worked-example rows whose points and caps are computed from the same ratios. The user's type
 * is read again from UserProfile at each check, switching both strings and formulas. Everything is
 * built in the constructor; afterwards only the OK button listener acts.
 */
package invite.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.res.ResourcesCompat;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetInviteConfig;

import app.friend.UserProfile;
import app.res2.ViewIds;
import app.util.ViewExtKt;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class InviteRewardDialog extends AppCompatDialog {
    /**
     * Source of both ratios; the points methods read it again each time they are called.
     */
    public final MeetInviteConfig inviteConfig;

    public InviteRewardDialog(Context context, MeetInviteConfig inviteConfig) {
        super(context);
        this.inviteConfig = inviteConfig;
        setContentView(R.layout.et);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable());
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(attributes);
        }
        // For a top-up ratio of 0.25 this gives "25%", which is also the text searched for to
        // place the spans.
        String topUpPercent = toPercent(inviteConfig.getTopUpScale()) + "%";
        String topUpText = UserProfile.Companion.getInstance().getType() == 0 ? getContext().getResources().getString(R.string.a1v, topUpPercent) : getContext().getResources().getString(R.string.a1w, topUpPercent);
        SpannableString spannableString = new SpannableString(topUpText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F46B58"));
        // Start and end come from the same call, so the span covers exactly topUpPercent.length()
        // characters from that offset.
        int start = kotlin.text.StringsKt.indexOf(spannableString, topUpPercent, 0, false);
        int end = kotlin.text.StringsKt.indexOf(spannableString, topUpPercent, 0, false);
        // 17 is SPAN_INCLUSIVE_EXCLUSIVE; indexOf with false is case-sensitive and yields -1 if
        // the percentage is absent from the formatted string.
        ViewExtKt.setSpanSafe(spannableString, foregroundColorSpan, start, topUpPercent.length() + end, 17);
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.line_bold);
        // All remaining text and the OK listener are set only inside this branch, so when the font
        // fails to load they keep their layout defaults.
        if (font != null) {
            StyleSpan styleSpan = new StyleSpan(font.getStyle());
            int boldStart = kotlin.text.StringsKt.indexOf(spannableString, topUpPercent, 0, false);
            int boldEnd = kotlin.text.StringsKt.indexOf(spannableString, topUpPercent, 0, false);
            ViewExtKt.setSpanSafe(spannableString, styleSpan, boldStart, topUpPercent.length() + boldEnd, 17);
            ((TextView) findViewById(ViewIds.tv_desc1)).setText(spannableString);
            String basicPercent = toPercent(inviteConfig.getBasicScale()) + "%";
            String basicText = UserProfile.Companion.getInstance().getType() == 0 ? getContext().getResources().getString(R.string.a1x, basicPercent) : getContext().getResources().getString(R.string.a1y, basicPercent);
            SpannableString spannableString2 = new SpannableString(basicText);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#F46B58"));
            int start2 = kotlin.text.StringsKt.indexOf(spannableString2, basicPercent, 0, false);
            int end2 = kotlin.text.StringsKt.indexOf(spannableString2, basicPercent, 0, false);
            ViewExtKt.setSpanSafe(spannableString2, foregroundColorSpan2, start2, basicPercent.length() + end2, 17);
            Typeface font2 = ResourcesCompat.getFont(getContext(), R.font.line_bold);
            if (font2 != null) {
                StyleSpan styleSpan2 = new StyleSpan(font2.getStyle());
                int boldStart2 = kotlin.text.StringsKt.indexOf(spannableString2, basicPercent, 0, false);
                int boldEnd2 = kotlin.text.StringsKt.indexOf(spannableString2, basicPercent, 0, false);
                ViewExtKt.setSpanSafe(spannableString2, styleSpan2, boldStart2, basicPercent.length() + boldEnd2, 17);
                ((TextView) findViewById(ViewIds.tv_desc2)).setText(spannableString2);
                ((TextView) findViewById(ViewIds.tv_desc3)).setText(UserProfile.Companion.getInstance().getType() == 0 ? getContext().getResources().getString(R.string.a1z) : getContext().getResources().getString(R.string.a20));
                ((TextView) findViewById(ViewIds.tv_desc4)).setText(UserProfile.Companion.getInstance().getType() == 0 ? getContext().getResources().getString(R.string.a21) : getContext().getResources().getString(R.string.a22));
                // 8 is View.GONE, so type 0 hides the fifth row entirely while other types fill
                // it.
                if (UserProfile.Companion.getInstance().getType() == 0) {
                    ((TextView) findViewById(ViewIds.tv_num5)).setVisibility(8);
                    ((TextView) findViewById(ViewIds.tv_desc5)).setVisibility(8);
                } else {
                    ((TextView) findViewById(ViewIds.tv_desc5)).setText(getContext().getResources().getString(R.string.a23));
                }
                ((TextView) findViewById(ViewIds.tv_exam1)).setText(UserProfile.Companion.getInstance().getType() == 0 ? getContext().getResources().getString(R.string.a25, Integer.valueOf(getTopUpPoints()), Integer.valueOf(getTopUpMax())) : getContext().getResources().getString(R.string.a26, Integer.valueOf(getTopUpPoints()), Integer.valueOf(getTopUpMax())));
                ((TextView) findViewById(ViewIds.tv_exam2)).setText(UserProfile.Companion.getInstance().getType() == 0 ? getContext().getResources().getString(R.string.a27, Integer.valueOf(getBasicPoints()), Integer.valueOf(getBasicMax())) : getContext().getResources().getString(R.string.a28, Integer.valueOf(getBasicPoints()), Integer.valueOf(getBasicMax())));
                ((TextView) findViewById(ViewIds.tv_ok)).setOnClickListener(new PopupDismissClickListener(this));
            }
        }
    }

    // Rounds the ratio to two decimals and returns it as a whole percentage.
    public final int toPercent(double value) {
        // The cast truncates; for example 0.254 rounds to 0.25, becomes 25.0 after the multiply,
        // and returns 25.
        return (int) (new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).floatValue() * 100);
    }

    public final int getBasicPoints() {
        // Type 0 with a basic ratio of 0.25: 25 / 100 * 3.5 * 100 * 10 = 875; other types: 25 *
        // 1000 / 100 = 250. Each branch calls getBasicMax only where that method does not call
        // back, so neither loops.
        return UserProfile.Companion.getInstance().getType() == 0 ? (int) (toPercent(this.inviteConfig.getBasicScale()) / 100.0f * 3.5f * getBasicMax() * 10.0f) : toPercent(this.inviteConfig.getBasicScale()) * 1000 / 100;
    }

    public final int getTopUpPoints() {
        // Type 0 with a top-up ratio of 0.25: 25 / 100 * 3.5 * 1000 = 875; other types: 25 * 1000
        // / 100 = 250.
        return UserProfile.Companion.getInstance().getType() == 0 ? (int) (toPercent(this.inviteConfig.getTopUpScale()) / 100.0f * 3.5f * getTopUpMax()) : toPercent(this.inviteConfig.getTopUpScale()) * 1000 / 100;
    }

    public final int getTopUpMax() {
        // Non-zero types derive the cap from the points, so a 0.25 ratio gives 250 / 10 = 25.
        return UserProfile.Companion.getInstance().getType() == 0 ? 1000 : getTopUpPoints() / 10;
    }

    public final int getBasicMax() {
        // Same split as getTopUpMax: type 0 uses a fixed 100, others one tenth of the basic
        // points, such as 25 for a 0.25 ratio.
        return UserProfile.Companion.getInstance().getType() == 0 ? 100 : getBasicPoints() / 10;
    }
}
