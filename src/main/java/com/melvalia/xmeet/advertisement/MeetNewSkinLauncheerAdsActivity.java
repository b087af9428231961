package com.melvalia.xmeet.advertisement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import com.bumptech.glide.Glide;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.welvavan.HelperBannerNavigator;
import app.ui.base.BaseActivity;
import app.ads.launcher.SplashCountdownTimer;
import app.ads.launcher.AdCacheFileKt;
import app.chat.callback.RequestHelper;
import app.res2.ViewIds;
import app.common.view.CommonHelpers;

import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Launcher ad screen. It shows the cached image or SVGA file named in the intent, counts the
 * display per ad id, and closes on a tracked click or a skip.
 */
public final class MeetNewSkinLauncheerAdsActivity extends BaseActivity implements View.OnClickListener {
    public String link = "";
    public String adId = "";

    @Override
    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Only views that are found get cached; a missing id returns null and is looked up again
        // on the next call.
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found != null) {
                map.put(Integer.valueOf(id), found);
                view = found;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override // app.ui.base.BaseActivity
    public int getLayoutId() {
        return R.layout.ad;
    }

    @Override // app.ui.base.BaseActivity
    public void initData() {
    }

    public MeetNewSkinLauncheerAdsActivity() {
        final class MeetPresenterInitializer extends Lambda implements Function0 {
            MeetPresenterInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new SplashCountdownTimer(MeetNewSkinLauncheerAdsActivity.this);
            }
        }
        // Built around SplashCountdownTimer for this activity; it is started at the end of
        // initView and cancelled in onDestroy.
        this.countDownTimer = LazyKt.lazy(new MeetPresenterInitializer());

        final class AdFileHandler extends Lambda implements Function1 {
            AdFileHandler() {
                super(1);
            }


            @Override
            public Object invoke(Object file) {
                File adFile = (File) file;
                Intrinsics.checkNotNullParameter(adFile, "it");
                String absolutePath = adFile.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "it.absolutePath");
                if (StringsKt.endsWith(absolutePath, ".svga", false)) {
                    ((FunSvggaView) _$_findCachedViewById(ViewIds.iv_ad)).setLocalSrc(adFile.getAbsolutePath());
                } else {
                    Glide.with(MeetNewSkinLauncheerAdsActivity.this).load(adFile).into((FunSvggaView) _$_findCachedViewById(ViewIds.iv_ad));
                }
                return Unit.INSTANCE;
            }
        }
        new AdFileHandler();
    }


    @Override // app.ui.base.BaseActivity
    public void initView(Bundle bundle) {
        // Missing "link", "id" or "image" extras become "", so the length check and key building
        // below never see null.
        String empty = "";
        String str_link = getIntent().getStringExtra("link");
        if (str_link == null) {
            str_link = empty;
        }
        this.link = str_link;

        String str_id = getIntent().getStringExtra("id");
        if (str_id == null) {
            str_id = empty;
        }
        this.adId = str_id;
        String str_img = getIntent().getStringExtra("image");
        if (str_img == null) {
            str_img = empty;
        }

        ((FunSvggaView) _$_findCachedViewById(ViewIds.iv_ad)).setImageResource(R.drawable.ab2);

        // With no cached file the activity closes before the counter is touched, so counts cover
        // only ads that were actually shown.
        File file = AdCacheFileKt.getCachedAdFile(str_img);
        if (file == null) {
            finish();
            return;
        }

        BaseApplication context = (BaseApplication) BaseApplication.Companion.getInstance();
        String key="Launcher_AD";
        SharedPreferences sp = context.getSharedPreferences(key, 0);
        // Count how often this launcher ad was shown and remember when
        String keyPrefix="FunMe_ME_KEY_BOOT_AD_TIMES_";
        // Keys are suffixed with the ad id, giving each ad its own count and last-show time. For
        // example, id "42" uses FunMe_ME_KEY_BOOT_AD_TIMES_42, which goes from 0 to 1 on its first
        // show. An empty id shares the bare prefix key.
        int adCount = sp.getInt(CommonHelpers.newBuilderString(keyPrefix).append(this.adId).toString(), 0);
        // apply() updates the in-memory preferences at once but writes to disk asynchronously.
        sp.edit().putInt(CommonHelpers.newBuilderString(keyPrefix).append(this.adId).toString(), adCount + 1)
                .putLong(CommonHelpers.newBuilderString("FunMe_ME_KEY_BOOT_AD_LAST_SHOW_TIME_").append(this.adId).toString(), System.currentTimeMillis())
                .apply();

        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        if (StringsKt.endsWith(absolutePath, ".svga", false)) {
            ((FunSvggaView) _$_findCachedViewById(ViewIds.iv_ad)).setLocalSrc(file.getAbsolutePath());
        } else {
            Glide.with(this).load(file).into((FunSvggaView) _$_findCachedViewById(ViewIds.iv_ad));
        }

        ((FunSvggaView) _$_findCachedViewById(ViewIds.iv_ad)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_ad)).setOnClickListener(this);

        ((CountDownTimer) this.countDownTimer.getValue()).start();
    }

    @Override
    public void onClick(View view) {
        // A click on the ad image always passes the link to HelperBannerNavigator. Only a
        // non-empty link is tracked as an open and closes the screen; with an empty link the ad
        // stays up.
        if (Intrinsics.areEqual(view, (FunSvggaView) _$_findCachedViewById(ViewIds.iv_ad))) {
            HelperBannerNavigator navigator = HelperBannerNavigator.INSTANCE;
            HelperBannerNavigator.handleLink( this, this.link,null);
            if (this.link.length() > 0) {

                BaseTrackData requestParams = CommonHelpers.newTrackData(this.adId, "adId");
                requestParams.operateCode="c000_openad_cc";
                requestParams.entrance=this.adId;
                UserProfile.Companion userProfile = UserProfile.companion;
                requestParams.statisticsObj= CommonHelpers.valueOfPlus(userProfile, 1);
                RequestHelper.trackEvent(requestParams);
                finish();
            }
        } else {

            // Any other click, which can only come from tv_ad since it is the only other listener
            // set, is tracked as a skip and closes the ad.
            BaseTrackData skipEvent = CommonHelpers.newTrackData(this.adId, "adId");
            skipEvent.operateCode="c000_openad_skip";
            skipEvent.entrance=this.adId;
            skipEvent.statisticsObj= CommonHelpers.valueOfPlus(UserProfile.companion, 1);
            RequestHelper.trackEvent(skipEvent);
            finish();
        }
    }

    public final Lazy countDownTimer;
    @Override
    public void onDestroy() {
        // Cancelling keeps the countdown from running on after the activity is destroyed.
        super.onDestroy();
        ((CountDownTimer) this.countDownTimer.getValue()).cancel();
    }

    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
}
