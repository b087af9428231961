/*
 * Horizontal chip showing a topic title followed by a delete icon, with text and icon drawn in the
 * same colour. Both child views are built in the constructor and exposed through getters for
 * callers to use. The topic field separately holds the LikeToppic the chip stands for. The outer
 * padding is 12 dp on the left and 6 dp on the other sides.
 */
package app.moment.send.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeToppic;

import app.util.BuyDialog;
import app.util.ViewExtKt;

/**
 * @Desc 带删除图标的话题标签
 **/
public final class TopicChipView extends LinearLayout {
    public final ImageView delIv;
    public final TextView titleTv;

    /**
     * No constructor sets this field, so it stays null until setTopic is called.
     */
    public LikeToppic topic;

    public final TextView getTitleTv() {
        return titleTv;
    }

    public final LikeToppic getTopic() {
        return topic;
    }

    public final void setTopic(LikeToppic topic) {
        this.topic = topic;
    }

    public final ImageView getDelIv() {
        return delIv;
    }

    public TopicChipView(Context context) {
        // Mask 6 has the 4 bit set, so 6 & 4 = 4 and defStyleAttr becomes 0 whatever value is
        // passed.
        this(context, null, 0, 6);
    }

    // defaultsMask 的第 3 位表示 defStyleAttr 取默认值 0
    public TopicChipView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);

        this.titleTv = new TextView(context);
        this.delIv = new ImageView(context);

        this.setOrientation(HORIZONTAL);
        this.setBackgroundResource(R.drawable.l1);

        // 中间的文字展示
        final LayoutParams titleLp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width 0 with weight 1 gives the title all the space the icon leaves, so the icon keeps
        // its wrap size at the end.
        titleLp.weight = 1f;

        ViewExtKt.setFontRes(titleTv, R.font.line_regular);
        titleTv.setTextColor(Color.parseColor("#FFFF9F65"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        titleTv.setIncludeFontPadding(false);
        addView(titleTv, titleLp);

        // 最右侧的删除按钮
        final LayoutParams closeLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeLp.gravity = Gravity.CENTER_VERTICAL;
        final BuyDialog.Companion companion = BuyDialog.Companion;
        // A 4 dp start margin separates the icon from the title, and the icon also gets 2 dp of
        // padding on every side.
        closeLp.setMarginStart(companion.dpToPx(context, 4.0F));

        delIv.setPadding(companion.dpToPx(context, 2.0F), companion.dpToPx(context, 2.0F),
                companion.dpToPx(context, 2.0F), companion.dpToPx(context, 2.0F));
        delIv.setImageResource(R.drawable.a_x);
        delIv.setColorFilter(Color.parseColor("#FFFF9F65"));
        addView(delIv, closeLp);

        // 自身的一些样式
        setPadding(companion.dpToPx(context, 12.0F), companion.dpToPx(context, 6.0F),
                companion.dpToPx(context, 6.0F), companion.dpToPx(context, 6.0F));
    }
}
