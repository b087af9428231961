/*
 * Builds a full-width, centred dialog showing the current user's avatar, the other user's avatar
 * and two unlock thresholds read from IntimacyManager. Callers set the public onConfirm and
 * onAvatarClick fields, which the listener classes read at click time, so a field set after
 * construction still takes effect. The dialog is normally opened through onAmountSelected, which
 * fills in the relationship amount and the type-specific texts before showing it and logging a
 * popup event.
 */
package app.ui.relation.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;
import com.melvalia.xmeet.widget.imageview.FunmeBuddyImageView;

import app.common.view.CommonHelpers;
import app.chat.callback.RequestHelper;
import app.obf.core.ui.chat.message.PriceSelectionCallback;
import app.chat.util.ChatEventTracker;
import app.friend.IntimacyManager;
import app.friend.UserSession;
import app.image.ImageLoader;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RelationDialog extends AppCompatDialog implements PriceSelectionCallback {
    /**
     * Run after the confirm button dismisses the dialog; null means confirm only closes it.
     */
    public Function0<Unit> onConfirm;
    /**
     * Run when the other avatar is tapped, without closing the dialog; null makes the tap do
     * nothing.
     */
    public Function0<Unit> onAvatarClick;

    /**
     * otherAvatar may be null and is then treated as an empty path; context must be non-null or
     * the check below throws.
     */
    public RelationDialog(Context context, String otherAvatar) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.fh);
        WindowManager.LayoutParams attributes = null;
        Window window = getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        }
        // -1 is MATCH_PARENT, so the dialog spans the window width.
        if (attributes != null) {
            attributes.width = -1;
        }
        // -2 is WRAP_CONTENT, so the height follows the layout's content.
        if (attributes != null) {
            attributes.height = -2;
        }
        // 17 is Gravity.CENTER.
        if (attributes != null) {
            attributes.gravity = 17;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // With no window background, only the layout's own drawing is visible behind the
            // content.
            window2.setBackgroundDrawable((Drawable) null);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // The attributes were edited in place; setAttributes hands them back to the window so
            // the size and gravity take effect.
            window3.setAttributes(attributes);
        }
        // A tap outside the dialog does not dismiss it; the close icon and the confirm button do.
        setCanceledOnTouchOutside(false);
        ((Button) findViewById(ViewIds.btn_ok)).setOnClickListener(new ConfirmClickListener(this));
        ((ImageView) findViewById(ViewIds.iv_close)).setOnClickListener(new DialogCloseListener(this));
        ((FunmeBuddyImageView) findViewById(ViewIds.iv_my_avatar)).setBorderColor(-1);
        ((FunmeBuddyImageView) findViewById(ViewIds.iv_my_avatar)).setRingWidth(2.0f);
        ((FunmeBuddyImageView) findViewById(ViewIds.iv_other_avatar)).setBorderColor(-1);
        ((FunmeBuddyImageView) findViewById(ViewIds.iv_other_avatar)).setRingWidth(2.0f);
        // The current user's avatar comes from the session singleton, while the other user's
        // avatar is passed in.
        String myAvatarPath = UserSession.Companion.getInstance().getAvatar();
        ImageLoader.Helper helper = ImageLoader.helper;
        // Both avatar paths are turned into URLs by the same helper before loading.
        String myAvatarUrl = RequestHelper.toAvatarUrl(myAvatarPath);
        FunmeBuddyImageView myAvatarView = (FunmeBuddyImageView) findViewById(ViewIds.iv_my_avatar);
        // Kotlin default-arguments call: the mask marks which trailing parameters take their defaults
        ImageLoader.Helper.load(helper, context, myAvatarUrl, myAvatarView, null, 0, 0, false, false, 184);
        // A null avatar becomes an empty path rather than reaching toAvatarUrl as null.
        String otherAvatarUrl = RequestHelper.toAvatarUrl(otherAvatar == null ? "" : otherAvatar);
        FunmeBuddyImageView otherAvatarView = (FunmeBuddyImageView) findViewById(ViewIds.iv_other_avatar);
        ImageLoader.Helper.load(helper, context, otherAvatarUrl, otherAvatarView, null, 0, 0, false, false, 184);
        ((FunmeBuddyImageView) findViewById(ViewIds.iv_other_avatar)).setOnClickListener(new AvatarClickListener(this));
        ((TextView) findViewById(ViewIds.tv_unlock_free)).setText(context.getResources().getString(R.string.avx, IntimacyManager.INSTANCE.getUnlockFreeChatLimit2()));
        ((TextView) findViewById(ViewIds.tv_unlock_love)).setText(context.getResources().getString(R.string.avy, Double.valueOf(IntimacyManager.INSTANCE.getUnlockLoveLimit2())));
    }

    /**
     * Only delegates to the base class; onAmountSelected calls super.show() directly, so logic
     * added here would not run on that path.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onAmountSelected(BigDecimal relationship, int type) {
        Intrinsics.checkNotNullParameter(relationship, "relationship");
        TextView textView = (TextView) findViewById(ViewIds.tv_relationship);
        // Shows the amount through the "%.2f" pattern, so 3.456 appears as 3.46 and 5 as 5.00.
        CommonHelpers.setFormattedText(new Object[]{relationship.doubleValue()}, 1, "%.2f", "format(format, *args)", textView);
        // Type 1 selects one pair of tip and label strings; any other value, including 0 or a
        // negative number, selects the other pair.
        if (type == 1) {
            ((TextView) findViewById(ViewIds.tv_relationship_tips)).setText(R.string.ajb);
            ((TextView) findViewById(ViewIds.tv_love)).setText(R.string.ao_);
        } else {
            ((TextView) findViewById(ViewIds.tv_relationship_tips)).setText(R.string.aja);
            ((TextView) findViewById(ViewIds.tv_love)).setText(R.string.ao9);
        }
        // Texts are set before the dialog appears, so it never shows with stale values.
        super.show();
        // The event is logged on each onAmountSelected call, including repeated calls on an
        // already visible dialog.
        ChatEventTracker.INSTANCE.logRelationPopup();
    }
}
