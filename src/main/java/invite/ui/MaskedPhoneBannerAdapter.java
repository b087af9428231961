/*
 * Banner adapter that turns each name string into one line of invite text. The name is masked, a
 * random friend count and a random points amount are added, and the line is styled with spans.
 * onCreateHolder builds a bare centered TextView, and onBindView fills it on every bind.
 */
package invite.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.view.CommonHelpers;
import app.util.ViewExtKt;
import app.friend.UserProfile;

import com.funme.lite.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import kotlin.random.Random;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MaskedPhoneBannerAdapter extends BannerAdapter<String, MaskedPhoneBannerAdapter.BannerViewHolder> {

    /**
     * The list is passed to the banner library's adapter before the null check runs.
     */
    public MaskedPhoneBannerAdapter(List<String> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "mDatas");
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "data");
        // Mask the name, keeping only its first character and the one before the last
        String maskedName = "***";
        // "Alice" gives "A***c": the first char plus the char before the last, not the last one.
        if (data.length() > 2) {
            String first = data.substring(0, 1);
            String beforeLast = data.substring(data.length() - 2, data.length() - 1);
            maskedName = CommonHelpers.concatThree(first, "***", beforeLast);
        } else {
            int length = data.length();
            // In this branch the length is at most 2, so the check only excludes the empty string:
            // "Al" gives "A***", and "" stays "***".
            if (1 <= length && length < 3) {
                String first = data.substring(0, 1);
                maskedName = first + "***";
            }
        }
        Random.Default random = Random.Default;
        // The upper bound is exclusive, so the count is 1 to 10.
        int friendCount = random.nextInt(1, 11);
        double rate;
        int points;
        // Even positions use rate 3.9 with 5 to 100 points, and odd positions use 3.84 with 10 to
        // 100 points. For example, 20 points at an even position earn 78.0.
        if (position % 2 == 0) {
            rate = 3.9;
            points = random.nextInt(5, 101);
        } else {
            rate = 3.84;
            points = random.nextInt(10, 101);
        }
        double earned = points * rate;
        // The pattern begins with two spaces before a two-decimal number, so 78.0 is shown as "
        // 78.00". The first space is replaced by the icon below.
        String earnPointText = CommonHelpers.formatMessage(new Object[]{earned}, 1, "  %.2f", "format(format, *args)");
        TextView textView = holder.textView;
        String text = textView.getContext().getString(R.string.invite_banner_text, maskedName, Integer.valueOf(friendCount), earnPointText);
        SpannableString spannable = new SpannableString(text);
        // indexOf finds the first match, so the span lands on the first place the masked name
        // appears in the formatted string.
        int nameStart = StringsKt.indexOf(text, maskedName, 0, false);
        int parseColor = Color.parseColor("#99FFFFFF");
        // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. The color is white at 0x99 alpha.
        ViewExtKt.setSpanSafe(spannable, new ForegroundColorSpan(parseColor), nameStart, maskedName.length() + nameStart, 17);
        int pointStart = StringsKt.indexOf(text, earnPointText, 0, false);
        Typeface font = ResourcesCompat.getFont(holder.itemView.getContext(), R.font.line_bold);
        // The bold style, the icon and the setText call all run only when the bold font loads.
        // Without the font, the view keeps its earlier text.
        if (font != null) {
            int style = font.getStyle();
            ViewExtKt.setSpanSafe(spannable, new StyleSpan(style), pointStart, earnPointText.length() + pointStart, 17);
            Drawable drawable;
            // Gender 0 picks one points icon, and any other value picks the alternate.
            if (UserProfile.Companion.getInstance().getGender() == 0) {
                drawable = holder.itemView.getContext().getDrawable(R.drawable.ic_invite_points);
            } else {
                drawable = holder.itemView.getContext().getDrawable(R.drawable.ic_invite_points_alt);
            }
            if (drawable != null) {
                // The icon is drawn as a 17dp square.
                drawable.setBounds(0, 0, ViewExtKt.dpIntToPx(17), ViewExtKt.dpIntToPx(17));
                // The icon takes the place of the leading space before the points
                ViewExtKt.setSpanSafe(spannable, new ImageSpan(drawable), pointStart, pointStart + 1, 33);
            }
            textView.setText(spannable);
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The holder's view is built in code: it fills its parent (-1 is MATCH_PARENT), is white
        // (-1), centered (17) and single-line with a middle ellipsis.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        textView.setTextSize(12.0f);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setTextColor(-1);
        textView.setGravity(17);
        ViewExtKt.setFontRes(textView, R.font.line_regular);
        return new BannerViewHolder(textView);
    }

    /**
     * Holds the one TextView that onBindView fills.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public BannerViewHolder(TextView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.textView = view;
        }
    }
}
