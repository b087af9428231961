/*
 * Lets a user view and change the per-call voice and video prices. showPrices reads both prices
 * from CallSettings. Tapping either row sets priceType and opens a ScrollPickerDialog preselected
 * at the current price, and the picked value goes to submitPrice. submitPrice refuses changes
 * during a call, sends non-superstars to sign-up, and otherwise sends the update request with its
 * callbacks. priceType is the shared state: the click writes it and submitPrice reads it to choose
 * the request type and the tracking code.
 */
package com.melvalia.xmeet.fs;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunPriceSettingRequest;

import app.call.CallSession;
import app.call.CallSettings;
import app.call.GiftCountFunction;
import app.call.GiftCallbackFunction;
import app.invite.PriceUpdateAction;
import app.ui.pickerdialog.ScrollPickerDialog;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.friend.UserProfile;
import app.chat.callback.RequestHelper;
import app.chat.widget.ClickEventListener;
import app.res2.ViewIds;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeetNewSkinChatPriiceSetActivity extends BaseActivity implements ClickEventListener {
    /**
     * Price type for voice; the video row uses 1.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * 0 means voice and 1 means video. onClickEvent writes it before the picker opens and
     * submitPrice reads it back, so a submission uses the type of the row tapped last.
     */
    public int priceType;
    /**
     * Maps a view id to its view, filled on first lookup; ids that are not found are not stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById2 = findViewById(i);
        if (findViewById2 == null) {
            findViewById = null;
        } else {
            map.put(Integer.valueOf(i), findViewById2);
            findViewById = findViewById2;
        }
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return R.layout.as;
    }

    @Override
    public void initData() {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_priceset_show";
        RequestHelper.track(baseTrackData);
    }

    @Override
    public void initListener() {
        super.initListener();
        ((FrameLayout) _$_findCachedViewById(ViewIds.fl_voice_price)).setOnClickListener(this);
        ((FrameLayout) _$_findCachedViewById(ViewIds.fl_video_price)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
    }

    @Override
    public void initView(Bundle bundle) {
        // Prices are drawn once, from CallSettings' current values, when the view is built.
        showPrices();
    }

    /**
     * Both prices use the same R.string.o3 template, filled with the integer price.
     */
    public final void showPrices() {
        ((TextView) _$_findCachedViewById(ViewIds.tv_voice_price)).setText(getString(R.string.o3, new Object[]{Integer.valueOf(CallSettings.Companion.getInstance().getAudioPrice())}));
        ((TextView) _$_findCachedViewById(ViewIds.tv_video_price)).setText(getString(R.string.o3, new Object[]{Integer.valueOf(CallSettings.Companion.getInstance().getVideoPrice())}));
    }

    /** Sends the picked price for the current price type; only superstars may set prices, and never during a call. */
    public static final void submitPrice(MeetNewSkinChatPriiceSetActivity activity, int price) {
        Objects.requireNonNull(activity);
        // The in-call check comes first, so a non-superstar who is in a call sees only the in-call
        // toast and is not sent to sign-up.
        if (CallSession.companion.getInstance().inChannel) {
            Toast.makeText(activity, AppUtils.getString(R.string.ade), 0).show();
        } else if (UserProfile.Companion.getInstance().isSuperstar()) {
            activity.showLoading();
            // The old audio and video prices are captured in IntRefs before the request, and
            // PriceUpdateAction receives both together with the new price.
            IntRef oldAudioPrice = new IntRef();
            CallSettings.Companion companion = CallSettings.Companion;
            oldAudioPrice.element = companion.getInstance().getAudioPrice();
            IntRef oldVideoPrice = new IntRef();
            oldVideoPrice.element = companion.getInstance().getVideoPrice();
            CallSettings callSettings = companion.getInstance();
            int type = activity.priceType;
            PriceUpdateAction callBack = new PriceUpdateAction(activity, oldAudioPrice, price, oldVideoPrice);
            Objects.requireNonNull(callSettings);
            Intrinsics.checkNotNullParameter(callBack, "callBack");
            // The request carries the type, the price as a float and the fixed currency string
            // "diamond"; both handlers passed to RequestHelper.subscribe are given the price and
            // the callback, and the type handler also gets the settings.
            RequestHelper.subscribe(callSettings.getApiService().updatePriceSettings(new FunPriceSettingRequest(type, (float) price, "diamond"), callSettings.getUserId()), null, false,
                    new GiftCallbackFunction(type, callSettings, price, callBack), new GiftCountFunction(callBack, price));
            // Tracking is sent right after the request is issued, before any response: type 0 logs
            // the voice code and any other type logs the video code.
            if (activity.priceType == 0) {
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "c000_voiceprice_cc";
                RequestHelper.track(baseTrackData);
            } else {
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "c000_videoprice_cc";
                RequestHelper.track(baseTrackData);
            }
        } else {
            // Non-superstars get a toast and are then sent to the star sign-up screen; no request
            // is made.
            String string = activity.getString(R.string.act);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_superstar)");
            RequestHelper.showToast(activity, string, 0, 2, null);
            MeetNewSkinStarSiignUpActivity.start(activity);
        }
    }

    @Override
    public void onClickEvent(View view) {
        // Only the voice branch sends a show event; each branch returns once its dialog is shown.
        boolean isVoicePrice = Intrinsics.areEqual(view, (FrameLayout) _$_findCachedViewById(ViewIds.fl_voice_price));
        // Loop counter for the video price search; it starts at 0.
        int index = 0;
        // Picker position used when the current price is not among the options
        int selectedIndex = 2;
        if (isVoicePrice) {
            this.priceType = DEFAULT_MODE;
            ScrollPickerDialog scrollPickerDialog = new ScrollPickerDialog(this);
            final class VoicePriceSelected extends Lambda implements Function1 {
                @Override
                public Object invoke(Object selected) {
                    // The picker delivers a Number, and its int value goes to submitPrice, which
                    // reads the priceType set just above.
                    int intValue = ((Number) selected).intValue();
                    MeetNewSkinChatPriiceSetActivity.submitPrice(MeetNewSkinChatPriiceSetActivity.this, intValue);
                    return Unit.INSTANCE;
                }

                public VoicePriceSelected() {
                    super(1);
                }
            }
            scrollPickerDialog.onSelected = new VoicePriceSelected();
            String string = getString(R.string.ov);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.chat_voice_price)");
            CallSettings callSettings = CallSettings.Companion.getInstance();
            int audioPrice = callSettings.getAudioPrice();
            int size = callSettings.getAudioPriceOptions().size();
            // Linear search for the current price: with options [10, 20, 30], a price of 20 gives
            // index 1, while 25 matches nothing and keeps the fallback 2.
            for (int i = 0; i < size; i++) {
                if (audioPrice == callSettings.getAudioPriceOptions().get(i).intValue()) {
                    selectedIndex = i;
                    break;
                }
            }
            // The picker gets the title, voice mode, the start index and the current price; the
            // chosen value comes back through onSelected.
            scrollPickerDialog.showWithTitle(string, DEFAULT_MODE, selectedIndex, CallSettings.Companion.getInstance().getAudioPrice());
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "f000_voiceprice_show";
            RequestHelper.track(baseTrackData);
            return;
        }
        if (Intrinsics.areEqual(view, (FrameLayout) _$_findCachedViewById(ViewIds.fl_video_price))) {
            // Video mode, which submitPrice sends as request type 1 and tracks with the video
            // code.
            this.priceType = 1;
            ScrollPickerDialog scrollPickerDialog2 = new ScrollPickerDialog(this);
            final class VideoPriceSelected extends Lambda implements Function1 {
                @Override
                public Object invoke(Object selected) {
                    int intValue = ((Number) selected).intValue();
                    MeetNewSkinChatPriiceSetActivity.submitPrice(MeetNewSkinChatPriiceSetActivity.this, intValue);
                    return Unit.INSTANCE;
                }

                public VideoPriceSelected() {
                    super(1);
                }
            }
            scrollPickerDialog2.onSelected = new VideoPriceSelected();
            String string2 = getString(R.string.or);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.chat_video_price)");
            CallSettings callSettings = CallSettings.Companion.getInstance();
            int videoPrice = callSettings.getVideoPrice();
            int size = callSettings.getVideoPriceOptions().size();
            // Same search over the video options, keeping the fallback 2 when there is no match.
            for (; index < size; index++) {
                if (videoPrice == callSettings.getVideoPriceOptions().get(index).intValue()) {
                    selectedIndex = index;
                    break;
                }
            }
            // Opens the picker in video mode with the found or fallback index and the current
            // video price.
            scrollPickerDialog2.showWithTitle(string2, 1, selectedIndex, CallSettings.Companion.getInstance().getVideoPrice());
            return;
        }
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            finish();
            BaseTrackData baseTrackData2 = new BaseTrackData();
            baseTrackData2.operateCode = "f000_videoprice_show";
            RequestHelper.track(baseTrackData2);
        }
    }

    @Override
    public void onClick(View view) {
        // Each click registered in initListener is passed, with this listener, to
        // RequestHelper.handleClick.
        RequestHelper.handleClick(this, view);
    }
}
