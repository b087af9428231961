/*
 * Shows a one-off notice listing the diamonds and chat cards in a VipReward. The constructor lays
 * out the window, shows or hides an icon for each reward kind, builds the description text and
 * wires the OK button. If there is nothing to list, it dismisses itself, and show() refuses to
 * open in that case. Boost cards and vipType are carried in the data but not displayed.
 */
package app.subs.banner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;

import app.res2.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class VipRewardDialog extends AppCompatDialog {
    public final VipReward data;

    /**
     * Immutable value holder; equality and hashing use all four counts.
     */
    public static final class VipReward {
        public final int chatCardNum;
        public final int boostCardNum;
        public final int diamondNum;
        public final int vipType;

        public VipReward(int chatCardNum, int boostCardNum, int diamondNum, int vipType) {
            this.chatCardNum = chatCardNum;
            this.boostCardNum = boostCardNum;
            this.diamondNum = diamondNum;
            this.vipType = vipType;
        }

        @Override
        public int hashCode() {
            // Combines the fields in order with a multiplier of 31, so (1, 2, 3, 4) hashes to
            // 31810. Int overflow wraps.
            return (((((this.chatCardNum * 31) + this.boostCardNum) * 31) + this.diamondNum) * 31) + this.vipType;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VipReward)) {
                return false;
            }
            VipReward vipReward = (VipReward) other;
            if (this.chatCardNum != vipReward.chatCardNum) {
                return false;
            }
            if (this.boostCardNum != vipReward.boostCardNum) {
                return false;
            }
            if (this.diamondNum != vipReward.diamondNum) {
                return false;
            }
            return this.vipType == vipReward.vipType;
        }

        @Override
        public String toString() {
            return "VipReward(chatCardNum=" + this.chatCardNum + ", boostCardNum=" + this.boostCardNum + ", diamondNum=" + this.diamondNum + ", vipType=" + this.vipType + ')';
        }
    }

    public VipRewardDialog(Context context, VipReward data) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        setContentView(R.layout.gc);
        WindowManager.LayoutParams attr = null;
        Window window = getWindow();
        if (window != null) {
            attr = window.getAttributes();
        }
        if (attr != null) {
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height. Without a
            // window, attr stays null and these steps are skipped.
            attr.width = -1;
        }
        if (attr != null) {
            attr.height = -2;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // A ColorDrawable with no colour set is transparent, so only the layout's own
            // background shows.
            window2.setBackgroundDrawable(new ColorDrawable());
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(attr);
        }
        setCanceledOnTouchOutside(false);
        // Collects one line for each reward kind shown, diamonds first.
        String pool = "";
        if (data.diamondNum > 0) {
            ImageView iv_diamond = (ImageView) findViewById(ViewIds.iv_diamond);
            Intrinsics.checkNotNullExpressionValue(iv_diamond, "iv_diamond");
            iv_diamond.setVisibility(View.VISIBLE);
            // The line is the localized label, then " x ", then the count.
            pool = pool + getContext().getString(R.string.rs) + " x " + data.diamondNum;
        } else {
            ImageView iv_diamond2 = (ImageView) findViewById(ViewIds.iv_diamond);
            Intrinsics.checkNotNullExpressionValue(iv_diamond2, "iv_diamond");
            iv_diamond2.setVisibility(View.GONE);
        }
        if (data.chatCardNum > 0) {
            ImageView iv_message_card = (ImageView) findViewById(ViewIds.iv_message_card);
            Intrinsics.checkNotNullExpressionValue(iv_message_card, "iv_message_card");
            iv_message_card.setVisibility(View.VISIBLE);
            String concatChar = pool;
            // A newline goes in only when a diamond line already exists. With diamondNum 5 and
            // chatCardNum 2 the text has two lines, while chat cards alone give one line with no
            // leading break.
            if (concatChar.length() > 0) {
                pool = concatChar + '\n';
            }
            pool = pool + getContext().getString(R.string.a89) + " x " + data.chatCardNum;
        } else {
            ImageView iv_message_card2 = (ImageView) findViewById(ViewIds.iv_message_card);
            Intrinsics.checkNotNullExpressionValue(iv_message_card2, "iv_message_card");
            iv_message_card2.setVisibility(View.GONE);
        }
        // Nothing to show: close right away
        if (pool.length() == 0) {
            dismiss();
        } else {
            TextView tv_title = (TextView) findViewById(ViewIds.tv_title);
            // Posted so the gradient is computed once the title has been measured.
            tv_title.post(new TitleGradientPainter(this));
            TextView tv_desc = (TextView) findViewById(ViewIds.tv_desc);
            tv_desc.setText(pool);
        }
        ((TextView) findViewById(ViewIds.tv_ok)).setOnClickListener(new DismissClickListener(this));
    }

    /** A reward with nothing to show stays closed (dismissing it in the constructor came before any show). */
    @Override
    public void show() {
        // Uses the same condition that gives the constructor a non-empty description, so boost
        // cards alone never open the dialog.
        if (data.diamondNum > 0 || data.chatCardNum > 0) {
            super.show();
        }
    }
}
