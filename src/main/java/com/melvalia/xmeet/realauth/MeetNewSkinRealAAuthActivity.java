/*
 * Runs the photo step of real-person authentication. The photo shown in iv_photo comes either from
 * a "PATH" intent extra read in initView, or from the camera screen that takePhoto launches with
 * request code 1, whose result arrives in onActivityResult. photoPath holds the current photo's
 * path, and the click listeners built around this activity handle submit, tap-to-take and retake.
 * initView creates a RealAuthPresenter and attaches this activity to it. The outcome comes back
 * through onAuthSucceeded, which opens the result screen and finishes with RESULT_OK, or through
 * showErrorMsg, which shows a fixed toast.
 */
package com.melvalia.xmeet.realauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.camera.FunCameraAcctivity;
import com.melvalia.xmeet.widget.imageview.FunmeBaseAvatarImageView;

import app.call.CallSession;
import app.chat.callback.ChatHelperKt;
import app.ui.listener.RealAuthPresenter;
import app.ui.listener.RealAuthView;
import app.ui.listener.SkinAuthBackClickListener;
import app.ui.listener.SkinAuthConfirmPhotoClickListener;
import app.ui.listener.SkinAuthRetakePhotoClickListener;
import app.ui.listener.SkinAuthTakePhotoClickListener;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MeetNewSkinRealAAuthActivity extends MvpActivity implements RealAuthView {
    public static final int DEFAULT_VALUE = 0;
    public Map<Integer, View> cachedViews;
    /**
     * Never null in the shown code: the constructor starts it as "", initView only assigns a
     * non-null extra, and onActivityResult turns a missing path into "".
     */
    public String photoPath;
    public long lastClickTime;

    public MeetNewSkinRealAAuthActivity() {
        super();
        this.cachedViews = new LinkedHashMap();
        this.photoPath = "";
    }

    /**
     * Opening the camera is refused with a toast while CallSession reports an active call.
     * Otherwise the camera screen starts with request code 1, the same code onActivityResult
     * checks.
     */
    public final void takePhoto() {
        if (CallSession.companion.getInstance().isInCall()) {
            String message = getString(R.string.kp);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.call_no_camera)");
            ChatHelperKt.showToast(this, message, 0, 2, null);
        } else {
            FunCameraAcctivity.launch(this, 1);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new RealAuthPresenter();
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.cl;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        ((TextView) _$_findCachedViewById(ViewIds.tv_submit)).setOnClickListener((View.OnClickListener) new SkinAuthConfirmPhotoClickListener(this));
        ((FunmeBaseAvatarImageView) _$_findCachedViewById(ViewIds.iv_photo)).setOnClickListener((View.OnClickListener) new SkinAuthTakePhotoClickListener(this));
        ((LinearLayout) _$_findCachedViewById(ViewIds.ll_retake)).setOnClickListener((View.OnClickListener) new SkinAuthRetakePhotoClickListener(this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Creates the presenter and attaches this activity to it as the RealAuthView, whose
        // onAuthSucceeded and showErrorMsg carry the result back.
        this.presenter = createPresenter();
        ((BasePresenterImpl) this.presenter).attachView(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_title)).setText(getString(R.string.ux));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener((View.OnClickListener) new SkinAuthBackClickListener(this));
        Intent intent = getIntent();
        // A "PATH" extra preloads a photo. Without it photoPath stays "" and nothing is loaded.
        if (intent != null) {
            String path = intent.getStringExtra("PATH");
            if (path != null) {
                this.photoPath = path;
                FunmeBaseAvatarImageView photoView = (FunmeBaseAvatarImageView) _$_findCachedViewById(ViewIds.iv_photo);
                Intrinsics.checkNotNullExpressionValue(photoView, "iv_photo");
                ChatHelperKt.loadImage(photoView, this.photoPath, null, false, 6);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean hasPhoto = false;
        // Only request code 1 with result code 200 is handled. Any other result, such as a
        // cancelled camera, leaves photoPath and the image unchanged.
        if (requestCode == 1) {
            if (resultCode == 200) {
                // A null intent or a missing "data" extra becomes "", which counts as no photo,
                // clears any earlier path and ends in the toast below. A result carrying "/x.jpg"
                // instead sets photoPath, loads it and returns before the toast.
                this.photoPath = data != null ? data.getStringExtra("data") : null;
                if (this.photoPath == null) {
                    this.photoPath = "";
                }
                if (this.photoPath.length() > 0) {
                    hasPhoto = true;
                }
                if (hasPhoto) {
                    FunmeBaseAvatarImageView photoView = (FunmeBaseAvatarImageView) _$_findCachedViewById(ViewIds.iv_photo);
                    Intrinsics.checkNotNullExpressionValue(photoView, "iv_photo");
                    ChatHelperKt.loadImage(photoView, this.photoPath, null, false, 6);
                    return;
                }
                String message = getString(R.string.ua);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_try_again)");
                ChatHelperKt.showToast(this, message, 0, 2, null);
            }
        }
    }

    @Override
    public void onAuthSucceeded() {
        startActivity(new Intent(this, FunNewRealAuthReesultActivity.class));
        // The result screen is started before this one finishes, and -1 is Activity.RESULT_OK,
        // which the caller receives.
        setResult(-1);
        finish();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // errorMsg is only null-checked. The toast always shows the same string resource, not the
        // text passed in.
        ChatHelperKt.showToastRes(this, R.string.ahh, 0, 2, null);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cachedViews = this.cachedViews;
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
