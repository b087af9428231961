/*
 * Shows one ad response in a full-width dialog that the back key and outside taps cannot close.
 * onCreate loads the ad image, sets the confirm button's label and routes both buttons to onClick.
 * The later button runs onCloseListener and then dismisses. The ok button sends a tracking event
 * keyed by the ad id, passes the ad link to onLinkClick and then dismisses. Both listeners are
 * public fields that callers set before a click; either one may stay null and is then skipped.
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

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.image.ImageLoader;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;
import app.util.ViewExtKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Fixed at construction; the image, button text, id and link are all read from it.
     */
    public final FunAdsRessponse ad;
    public Function0<Unit> onCloseListener;
    public Function1<? super String, Unit> onLinkClick;

    @Override
    public void onClick(View v) {
        // Matches the clicked view against each button looked up by id, so a click from any other
        // view does nothing.
        if (Intrinsics.areEqual(v, (TextView) findViewById(ViewIds.btn_later))) {
            Function0<Unit> function0 = this.onCloseListener;
            if (function0 != null) {
                function0.invoke();
            }
            dismiss();
        } else if (Intrinsics.areEqual(v, (TextView) findViewById(ViewIds.btn_ok))) {
            // The numeric id becomes its decimal string, which is the form the check and the
            // entrance field take.
            String adId = String.valueOf(this.ad.getId());
            Intrinsics.checkNotNullParameter(adId, "adId");
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "f000_checkin_ad_cc";
            trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
            trackData.entrance = adId;
            ChatHelperKt.trackEvent(trackData);
            Function1<? super String, Unit> function1 = this.onLinkClick;
            if (function1 != null) {
                String link = this.ad.getLink();
                if (link == null) {
                    // A missing link is replaced with "", so onLinkClick never receives null.
                    link = "";
                }
                function1.invoke(link);
            }
            // Dismissal runs after the callback, so the callback still sees the dialog as showing.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String buttonLabel;
        WindowManager.LayoutParams windowParameters;
        boolean buttonTextIsNullOrEmpty;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fd);
        // With both flags false, the back key and outside taps do not close the dialog; the
        // buttons' own dismiss calls close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window2 = getWindow();
        if (window2 != null) {
            windowParameters = window2.getAttributes();
        } else {
            windowParameters = null;
        }
        if (windowParameters != null) {
            // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog spans the full screen
            // width.
            windowParameters.width = -1;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // The changed attributes take effect only after they are written back to the window.
            window3.setAttributes(windowParameters);
        }
        String image = this.ad.getImage();
        if (image == null) {
            image = "";
        }
        // The suffix test is case-sensitive because ignoreCase is false. For example, "ad.svga"
        // takes the SVGA path, while "AD.SVGA" and "ad.png" go to the rounded image loader.
        if (kotlin.text.StringsKt.endsWith(image, ".svga", false)) {
            FunSvggaView funSvggaView = (FunSvggaView) findViewById(ViewIds.iv_ad);
            Intrinsics.checkNotNullExpressionValue(funSvggaView, "iv_ad");
            String image2 = this.ad.getImage();
            if (image2 == null) {
                image2 = "";
            }
            int defaultFlags = FunSvggaView.DEFAULT_FLAGS;
            funSvggaView.loadUrl(image2, null);
        } else {
            ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String image3 = this.ad.getImage();
            if (image3 == null) {
                image3 = "";
            }
            FunSvggaView funSvggaView2 = (FunSvggaView) findViewById(ViewIds.iv_ad);
            Intrinsics.checkNotNullExpressionValue(funSvggaView2, "iv_ad");
            // Corner radius is 8 dp converted to pixels for the current screen density.
            imageLoaderHelper.loadRoundedWithDefaults(context, image3, funSvggaView2, ViewExtKt.dpIntToPx(8));
        }
        TextView textView = (TextView) findViewById(ViewIds.btn_ok);
        String buttonText = this.ad.getButton_text();
        // Null and "" are both treated as empty. A text of "Go" is shown as is, while null or ""
        // falls back to the app string resource.
        if (buttonText != null) {
            if (buttonText.length() == 0) {
                buttonTextIsNullOrEmpty = true;
            } else {
                buttonTextIsNullOrEmpty = false;
            }
        } else {
            buttonTextIsNullOrEmpty = true;
        }
        if (!buttonTextIsNullOrEmpty) {
            buttonLabel = this.ad.getButton_text();
        } else {
            buttonLabel = ViewExtKt.getAppString(R.string.adv);
        }
        textView.setText(buttonLabel);
        ((TextView) findViewById(ViewIds.btn_ok)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.btn_later)).setOnClickListener(this);
    }

    /**
     * The dialog style is applied through the superclass, and a null context or response fails the
     * checks before the ad is stored.
     */
    public AdDialog(Context context, FunAdsRessponse adsResponse) {
        super(context, R.style.hm);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adsResponse, "adsResponse");
        this.ad = adsResponse;
    }
}
