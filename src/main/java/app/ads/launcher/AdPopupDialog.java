/*
 * Shows one ad as a full-width popup dialog with an image, a title, a description and two buttons,
 * and reports tracking events. onCreate reports a show event, widens the window, fills the views
 * from the ad and registers this dialog as the click listener of both buttons. onClick tells the
 * buttons apart by looking each one up again by id. The confirm button reports a click event,
 * hands the ad link to the optional onLinkClick handler and dismisses; the later button only
 * dismisses.
 */
package app.ads.launcher;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import app.common.view.CommonHelpers;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdPopupDialog extends AppCompatDialog implements View.OnClickListener {
    public final FunAdsRessponse adResponse;

    /**
     * Optional handler set by the caller. It receives the ad link, or an empty string when the
     * link is null, after the confirm-button click event has been reported.
     */
    public Function1<? super String, Unit> onLinkClick;

    public AdPopupDialog(Context context, FunAdsRessponse adResponse) {
        super(context, R.style.hm);
        this.adResponse = adResponse;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ea);

        // The show event is reported each time onCreate runs, with the ad id in entrance.
        String adId = String.valueOf(adResponse.getId());
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_checkin_ad_show";
        baseTrackData.entrance = adId;
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        RequestHelper.reportEvent(baseTrackData);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            // -1 is MATCH_PARENT, so the dialog spans the screen width; setAttributes below
            // applies the changed params to the window.
            params.width = -1;
        }
        Window window2 = this.getWindow();
        if (window2 != null) {
            window2.setAttributes(params);
        }

        // 广告位的图片
        FunSvggaView svgaImageView = (FunSvggaView) findViewById(ViewIds.iv_ad);
        // A null image becomes an empty string before it reaches the view.
        svgaImageView.setSrc(adResponse.getImage() == null ? "" : adResponse.getImage());

        // 标题
        TextView titleTextView = (TextView) findViewById(ViewIds.tv_title);
        titleTextView.setText(adResponse.getTitle());

        // 描述
        TextView descriptionTextView = (TextView) findViewById(ViewIds.tv_des);
        descriptionTextView.setText(adResponse.getDescription());

        // 根据广告的 button_text 展示按钮文本
        TextView okTextView = (TextView) findViewById(ViewIds.btn_ok);
        okTextView.setText(adResponse.getButton_text());
        okTextView.setOnClickListener(this);

        // 点击后消息框消失。
        TextView laterTextView = (TextView) findViewById(ViewIds.btn_later);
        laterTextView.setOnClickListener(this);
    }

    public void onClick(View view) {
        TextView laterTextView = (TextView) findViewById(ViewIds.btn_later);
        // The clicked view is compared with each button found by id; a click from any other view
        // does nothing.
        if (Intrinsics.areEqual(view, laterTextView)) {
            dismiss();
            return;
        }

        TextView okTextView = (TextView) findViewById(ViewIds.btn_ok);
        if (Intrinsics.areEqual(view, okTextView)) {
            String adId = String.valueOf(adResponse.getId());
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "f000_checkin_ad_cc";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            baseTrackData.entrance = adId;
            RequestHelper.reportEvent(baseTrackData);
            // The event is reported before the handler runs, and the dialog is dismissed whether
            // or not a handler is set.
            if (this.onLinkClick != null) {
                this.onLinkClick.invoke(adResponse.getLink() == null ? "" : adResponse.getLink());
            }
            dismiss();
            return;
        }
    }
}
