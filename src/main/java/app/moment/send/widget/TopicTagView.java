/*
 * Text-only topic tag that holds an optional LikeToppic and has two looks, switched by
 * setSelectedStyle. It is padded 13 dp horizontally and 6 dp vertically, centred, with 14 dip
 * text.
 */
package app.moment.send.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeToppic;

import app.util.BuyDialog;
import app.util.ViewExtKt;

/**
 * @Desc 话题标签
 **/
public final class TopicTagView extends AppCompatTextView {

    public LikeToppic topic;

    public final LikeToppic getTopic() {
        return topic;
    }

    public final void setTopic(LikeToppic topic) {
        this.topic = topic;
    }

    public TopicTagView(Context context) {
        // Mask 6 includes bit 4, so defStyleAttr resolves to 0.
        this(context, null, 0, 6);
    }

    // defaultsMask 的第 3 位表示 defStyleAttr 取默认值 0
    public TopicTagView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);

        final BuyDialog.Companion companion = BuyDialog.Companion;
        // 自身的一些样式
        this.setPadding(companion.dpToPx(context, 13.0F), companion.dpToPx(context, 6.0F),
                companion.dpToPx(context, 13.0F), companion.dpToPx(context, 6.0F));
        this.setGravity(Gravity.CENTER);
        ViewExtKt.setFontRes(this, R.font.line_regular);
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        // New tags start in the unselected look, so callers only need setSelectedStyle(true) to
        // highlight one.
        this.setSelectedStyle(false);
    }

    /**
     * true applies drawable lg with white text, and false restores lh with grey text. The same
     * call can switch between the two any number of times.
     */
    public final void setSelectedStyle(boolean isSelected){
        if(isSelected){
            this.setBackgroundResource(R.drawable.lg);
            this.setTextColor(Color.parseColor("#ffffff"));
        }else{
            this.setBackgroundResource(R.drawable.lh);
            this.setTextColor(Color.parseColor("#909090"));
        }
    }
}
