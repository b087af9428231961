/*
 * Shows one gift's details in a dialog: its icon, name, price, a signed temperature value,
 * recommendation text and a live tag, all filled from the FunGifttVo passed in. The close icon
 * gets a listener built from this dialog, and the OK view gets one built from the dialog and the
 * gift. onGiftSelected holds a callback for a chosen gift. When vo is null the views keep their
 * layout defaults. In user mode 1 the three temperature views are hidden either way.
 */
package app.obf.core.ui.chat.message;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunGifttVo;

import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.chat.callback.RequestHelper;
import app.res2.ViewIds;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GiftDetailDialog extends AppCompatDialog {
    public Function1<? super FunGifttVo, Unit> onGiftSelected;

    public GiftDetailDialog(Context context, FunGifttVo vo) {
        super(context, R.style.hm);
        setContentView(R.layout.e8);
        ((ImageView) findViewById(ViewIds.iv_rec_gift_close)).setOnClickListener(new UDialogCloseListener(this));
        ((TextView) findViewById(ViewIds.tv_ok)).setOnClickListener(new GiftItemClickListener(this, vo));
        if (vo != null) {
            ImageView giftIcon = (ImageView) findViewById(ViewIds.iv_gift_icon);
            String value = vo.getEffect();
            // A null effect becomes an empty string, so the image loader is never passed null.
            if (value == null) {
                value = "";
            }

            RequestHelper.loadImage(giftIcon, value, null, false, 2);
            ((TextView) findViewById(ViewIds.tv_gift_name)).setText(vo.getName());
            ((TextView) findViewById(ViewIds.tv_diamond)).setText(String.valueOf(vo.getPrice()));
            TextView temperatureView = (TextView) findViewById(ViewIds.tv_temperature);
            StringBuilder builder = CommonHelpers.newBuilderChar('+');
            // Formats degree to two decimal places in the default locale, so 3.5 becomes "3.50".
            // The result is appended to the builder created with '+'.
            value = String.format("%.2f", Arrays.copyOf(new Object[]{vo.getDegree()}, 1));
            temperatureView.setText(builder.append(value).toString());
            ((TextView) findViewById(ViewIds.tv_rec_content)).setText(vo.getRecContent());
            TextView liveView = (TextView) findViewById(ViewIds.tv_gift_live);
            Integer effectType = vo.getEffectType();
            int visibility;
            // The live tag is hidden (8 is GONE) only when the effect type is exactly 0. A null or
            // any other value leaves it visible (0).
            if (effectType != null && effectType == 0) {
                visibility = 8;
            } else {
                visibility = 0;
            }

            liveView.setVisibility(visibility);
        }

        // This check runs whether or not vo was null.
        if (UserProfile.getInstance().getMode() == 1) {
            findViewById(ViewIds.tv_temperature).setVisibility(8);
            findViewById(ViewIds.iv_temperature).setVisibility(8);
            findViewById(ViewIds.view_temperature).setVisibility(8);
        }

    }
}
