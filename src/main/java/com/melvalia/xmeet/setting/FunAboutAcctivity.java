/*
 * About screen that shows the app logo and version and wires the back, update, privacy and terms
 * rows to their click listeners. A red dot appears when a newer version is known than the one last
 * recorded. Views are looked up once and kept in cachedViews by id. initView compares the latest
 * version number from UpdateChecker with the stored one before storing the new number, so the dot
 * shows only until the next time this screen opens.
 */
package com.melvalia.xmeet.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvalia.xmeet.libs.update.bean.Version;

import app.ui.base.BaseActivity;
import app.util.DeviceInfo;
import app.image.ImageLoader;
import app.image.SubscribeGuidePrefs;
import app.image.UpdateChecker;
import app.settings.AboutCloseListener;
import app.settings.AgreementClickListener;
import app.settings.PrivacyClickListener;
import app.client.core.settings.UpdateClickListener;
import app.res2.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FunAboutAcctivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public void initData() {
        ((TextView) this._$_findCachedViewById(ViewIds.tv_title)).setVisibility(8);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ImageView logoView = (ImageView) this._$_findCachedViewById(ViewIds.iv_logo);
        DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
        ImageLoader.loadRoundedWithDefaults(this, "", logoView, deviceInfo.dpToPx(this, 12.0F), com.funme.lite.R.drawable.a8g);
        TextView versionView = (TextView) this._$_findCachedViewById(ViewIds.tv_version);
        versionView.setText(new StringBuilder().append('v').append(deviceInfo.getVersionName(this)).toString());
        View redDot = this._$_findCachedViewById(ViewIds.red_dot);
        Version latestVersion = UpdateChecker.latestVersion;
        // Without a known latest version the number is 0, which never exceeds the default stored
        // 0, so the dot stays hidden.
        int latestNumber = latestVersion != null ? latestVersion.getVersion_number() : 0;

        int visibility;
        if (latestNumber > SubscribeGuidePrefs.getPrefs().getInt("FunMe_ME_CURRENT_VERSION_CODE", 0)) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            visibility = 0;
        } else {
            visibility = 8;
        }

        redDot.setVisibility(visibility);
        ((ImageView) this._$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new AboutCloseListener(this));
        ((FrameLayout) this._$_findCachedViewById(ViewIds.layout_update)).setOnClickListener(new UpdateClickListener(this));
        ((FrameLayout) this._$_findCachedViewById(ViewIds.layout_privacy)).setOnClickListener(new PrivacyClickListener(this));
        ((FrameLayout) this._$_findCachedViewById(ViewIds.layout_terms)).setOnClickListener(new AgreementClickListener(this));
        // Stored after the visibility decision; reversing these steps would compare the latest
        // number with itself and never show the dot.
        Version seenVersion = UpdateChecker.latestVersion;
        if (seenVersion != null) {
            int seenNumber = seenVersion.getVersion_number();
            SubscribeGuidePrefs.getPrefs().edit().putInt("FunMe_ME_CURRENT_VERSION_CODE", seenNumber).apply();
        }

    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.a2;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> views = this.cachedViews;
        View view = views.get(id);
        // Misses are not cached, so an id absent from the layout is searched again on every call
        // and yields null.
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                views.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }
}
