/*
 * Runs a camera screen that previews through a CameraTextureView, takes one photo, saves it as a
 * rotated JPEG under the file cache and returns its path to the caller. initData builds the
 * CameraPreviewController, installs the callback that saves captures and scales the preview, then
 * opens the front camera or else the back one. Clicks go through dispatchClick to onClickEvent,
 * which switches lenses, captures, retakes, cancels or confirms. onPause releases an open camera
 * and sets needReopen, and onResume checks the camera permission again and reopens based on that
 * flag. photoPath is shared between the capture callback and the confirm click.
 */
package com.melvalia.xmeet.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.funme.lite.R;
import com.melvalia.xmeet.camera.core.CameraTextureView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.camera.CameraPermissionRequest;
import app.camera.preview.PictureCallbackListener;
import app.camera.preview.CameraPreviewController;
import app.camera.preview.CameraHolder;
import app.image.ImageLoader;
import app.ui.base.BaseActivity;
import app.ui.dialog4.PermissionHelper;
import app.util.FileCache;
import app.core.main.log.util.Logger;
import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import com.funme.lite.R.id;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FunCameraAcctivity extends BaseActivity implements ClickEventListener {

    public static final int NONE = 0;

    /**
     * Created in initData and null before it, so every use checks for null. Its displayRotation,
     * cameraId and previewState are read and written here to choose the lens, guard capture and
     * reopen the preview.
     */
    public CameraPreviewController cameraHelper;

    /**
     * Maps a view id to the view found for it. _$_findCachedViewById fills it lazily and
     * _$_clearFindViewByIdCache empties it.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    /**
     * 拍照保存的图片路径，确认后以“data”返回
     */
    public String photoPath = "";

    /**
     * 申请相机权限后拍照
     * @param c 发起的页面
     * @param requestCode 请求码
     */
    public static final void launch(Activity c, int requestCode) {
        // This only requests the camera permission. What happens next, given c and requestCode, is
        // up to CameraPermissionRequest.
        Intrinsics.checkNotNullParameter(c, "c");
        PermissionHelper.Companion.request(c, CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}), new ArrayList<>(), new CameraPermissionRequest(c, requestCode));
    }

    /**
     * Releases the camera before the activity closes, so the cancel, done and no-camera paths all
     * free it through this one override.
     */
    @Override
    public void finish() {
        CameraPreviewController helper = this.cameraHelper;
        if (helper != null) {
            helper.releaseCamera();
        }
        super.finish();
    }

    @Override
    public void initData() {
        CameraPreviewController helper = new CameraPreviewController();
        this.cameraHelper = helper;
        // Receives both the finished capture and the chosen preview size and works on this
        // activity's views; it is installed before openCamera is called below.
        helper.callback = new PictureCallbackListener() {
            @Override
            public void onPictureTaken(byte[] bs) {
                String cacheDir = FileCache.rootDir + File.separator + "cache";
                new File(cacheDir).mkdirs();
                // Each capture gets a new name from the current milliseconds, so a retake writes a
                // new file instead of overwriting the previous one.
                photoPath = cacheDir + File.separator + System.currentTimeMillis() + ".jpg";

                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(photoPath);
                    Matrix matrix = new Matrix();

                    // 镜头 12 只旋转，其它镜头多转 180 度并水平翻转
                    boolean rotateOnly = cameraHelper != null && cameraHelper.displayRotation == 12;
                    if (rotateOnly) {
                        // Without a controller the angle falls back to 90 degrees. The else branch
                        // turns 180 degrees further and then mirrors on x, so an orientation of
                        // 270 becomes a 450-degree (net 90) turn plus a flip.
                        matrix.setRotate(cameraHelper != null ? cameraHelper.displayOrientation : 90f);
                    } else {
                        matrix.setRotate(180 + (cameraHelper != null ? cameraHelper.displayOrientation : 90f));
                        matrix.postScale(-1f, 1f);
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the image size into outWidth and outHeight
                    // without allocating pixels. The flag is turned off again before the real
                    // decode.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bs, 0, bs != null ? bs.length : 0, options);

                    options.inJustDecodeBounds = false;
                    int pro = Math.min(options.outWidth, options.outHeight);
                    Logger.Companion.log("about_camera", "w=" + options.outWidth + ",h=" + options.outHeight);
                    // Samples down by one more step for each 2000 pixels of the shorter side. For
                    // example, 4000x3000 gives 3000/2000+1 = 2, while 1920x1080 gives 0+1 = 1,
                    // which is full size.
                    options.inSampleSize = pro / 2000 + 1;
                    Logger.Companion.log("about_camera", "缩放比：" + (pro / 2000 + 1));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bs, 0, bs != null ? bs.length : 0, options);
                    // Applies the rotation and flip matrix while copying the decoded bitmap, with
                    // filtering off; the copy is then written at JPEG quality 100.
                    Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    transformed.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception exception) {
                    // On any failure the path becomes empty. The preview load and the button
                    // reveal below still run, so done then returns that empty string.
                    photoPath = "";
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }

                ImageLoader.Companion companion = ImageLoader.Companion;
                String path = photoPath;
                // Shows the saved file in iv_preview over the live view and reveals done and
                // retake; the retake branch of onClickEvent hides them again.
                ImageLoader.Companion.loadImage$default(companion, FunCameraAcctivity.this, path, (ImageView) _$_findCachedViewById(id.iv_preview), 0, 0, 0, false, false, 240);
                ((ImageView) _$_findCachedViewById(id.iv_preview)).setVisibility(View.VISIBLE);
                ((TextView) _$_findCachedViewById(id.tv_done)).setVisibility(View.VISIBLE);
                ((TextView) _$_findCachedViewById(id.tv_retake)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPreviewSizeSelected(int previewWidth, int previewHeight, int rotation) {
                CameraTextureView view = (CameraTextureView) _$_findCachedViewById(id.sv_camera);
                float first;
                float second;
                // 旋转 90/270 度时预览宽高互换
                if (Math.abs(rotation % 180) == 90) {
                    // Math.abs makes 90, 270 and -90 all take this branch, while 0 and 180 take
                    // the other one.
                    first = previewWidth;
                    second = previewHeight;
                } else {
                    first = previewHeight;
                    second = previewWidth;
                }
                float viewWidth = view.surfaceWidth;
                float viewHeight = view.surfaceHeight;
                // 按比例放大铺满控件，超出部分居中裁掉
                float scaleX = second / (viewWidth * first / viewHeight);
                float scaleY;
                // Worked case: rotation 90, preview 1920x1080 and view 1080x2340 give first 1920
                // and second 1080, so scaleX = 1080 / (1080*1920/2340), about 1.22, and scaleY
                // stays 1. When scaleX is below 1 the height is stretched instead, so one axis
                // always stays at 1.
                if (!(scaleX < 1.0F)) {
                    scaleY = 1.0F;
                } else {
                    scaleY = first / (viewHeight * second / viewWidth);
                    scaleX = 1.0F;
                }
                Matrix matrix = new Matrix();
                matrix.setScale(scaleX, scaleY);
                // Shifts left or up by half the overflow so the crop is centred. In the case
                // above, -(1.22*1080-1080)/2 is about -118 pixels on x. A scale of exactly 1 on
                // both axes gives a zero shift.
                if (scaleX > 1.0F) {
                    matrix.postTranslate(-(scaleX * viewWidth - viewWidth) / 2.0F, 0.0F);
                } else {
                    matrix.postTranslate(0.0F, -(scaleY * viewHeight - viewHeight) / 2.0F);
                }
                view.setTransform(matrix);
            }
        };

        ((CameraTextureView) _$_findCachedViewById(id.sv_camera)).setCamera(this.cameraHelper);
        // The front camera is preferred and the back one is only a fallback; with neither, a toast
        // shows and the screen closes. The 11 or 12 passed here becomes displayRotation, which
        // later decides the lens to switch to and the capture transform.
        if (!CameraHolder.getInstance().hasFrontCamera) {
            if (!CameraHolder.getInstance().hasBackCamera) {
                Toast.makeText(this, getString(R.string.camera_unavailable), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                CameraPreviewController current = this.cameraHelper;
                if (!(current == null)) {
                    current.openCamera(this, CameraHolder.getInstance().backCameraId, 12);
                }
            }
        } else {
            CameraPreviewController current = this.cameraHelper;
            if (!(current == null)) {
                current.openCamera(this, CameraHolder.getInstance().frontCameraId, 11);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ((ImageView) _$_findCachedViewById(id.iv_switch)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(id.iv_toke_pic)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(id.tv_cancel)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(id.tv_done)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(id.tv_retake)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ChatHelperKt.dispatchClick(this, view);
    }

    @Override
    public void onClickEvent(View v) {
        if (Intrinsics.areEqual(v, (ImageView) _$_findCachedViewById(id.iv_switch))) {
            // vw_black covers the preview for one second whether or not a switch happens.
            _$_findCachedViewById(id.vw_black).setVisibility(View.VISIBLE);
            CameraPreviewController helper = this.cameraHelper;
            if (helper != null) {
                Intrinsics.checkNotNullParameter(this, "c");
                int state = helper.previewState;
                // Switches only when previewState is 1 or 2, not while it is 3, which the capture
                // branch sets. If the other camera is missing, the current one stays open.
                if (state == 1 || state == 2) {
                    Logger.Companion.log("about_camera", "切换镜头");
                    if (helper.displayRotation == 11) {
                        if (CameraHolder.getInstance().hasBackCamera) {
                            helper.openCamera(this, CameraHolder.getInstance().backCameraId, 12);
                        }
                    } else if (CameraHolder.getInstance().hasFrontCamera) {
                        helper.openCamera(this, CameraHolder.getInstance().frontCameraId, 11);
                    }
                }
            }
            _$_findCachedViewById(id.vw_black).postDelayed(new Runnable() {
                @Override
                public void run() {
                    _$_findCachedViewById(id.vw_black).setVisibility(View.GONE);
                }
            }, 1000L);
        } else if (Intrinsics.areEqual(v, (ImageView) _$_findCachedViewById(id.iv_toke_pic))) {
            CameraPreviewController helper = this.cameraHelper;
            boolean failed = false;
            if (helper != null) {
                Logger.Companion.log("about_camera", "拍照");
                // Capture starts only from state 1. Setting 3 first makes further taps do nothing,
                // and a missing camera or a throw puts the state back to 1. helper itself is
                // passed as the JPEG callback.
                if (helper.previewState == 1) {
                    helper.previewState = 3;
                    try {
                        Camera camera = helper.camera;
                        if (camera != null) {
                            camera.takePicture(null, null, helper);
                        } else {
                            failed = true;
                        }
                    } catch (Exception e) {
                        // 拍照失败时忽略
                        failed = true;
                    }
                    if (failed) {
                        helper.previewState = 1;
                    }
                }
            }
            // failed also stays false when helper is null or the state is not 1, so the capture
            // controls are hidden in those cases too.
            if (!failed) {
                ((ImageView) _$_findCachedViewById(id.iv_switch)).setVisibility(View.GONE);
                ((ImageView) _$_findCachedViewById(id.iv_toke_pic)).setVisibility(View.GONE);
                ((TextView) _$_findCachedViewById(id.tv_cancel)).setVisibility(View.GONE);
            }
        } else if (Intrinsics.areEqual(v, (TextView) _$_findCachedViewById(id.tv_cancel))) {
            finish();
        }  else if (Intrinsics.areEqual(v, (TextView) _$_findCachedViewById(id.tv_done))) {
            // The result code is 200, not Activity.RESULT_OK (-1).
            Intent intent = new Intent();
            intent.putExtra("data", photoPath);
            setResult(200, intent);
            finish();
        } else if (Intrinsics.areEqual(v, (TextView) _$_findCachedViewById(id.tv_retake))) {
            ((TextView) _$_findCachedViewById(id.tv_done)).setVisibility(View.GONE);
            ((TextView) _$_findCachedViewById(id.tv_retake)).setVisibility(View.GONE);
            ((ImageView) _$_findCachedViewById(id.iv_preview)).setVisibility(View.GONE);
            ((ImageView) _$_findCachedViewById(id.iv_preview)).setImageDrawable(null);
            ((ImageView) _$_findCachedViewById(id.iv_switch)).setVisibility(View.VISIBLE);
            ((ImageView) _$_findCachedViewById(id.iv_toke_pic)).setVisibility(View.VISIBLE);
            ((TextView) _$_findCachedViewById(id.tv_cancel)).setVisibility(View.VISIBLE);
            CameraPreviewController helper = this.cameraHelper;
            if (helper != null) {
                Intrinsics.checkNotNullParameter(this, "c");
                // Reopens the same lens with its saved displayRotation to restart the preview.
                // photoPath keeps its old value until the next capture overwrites it.
                helper.openCamera(this, helper.cameraId, helper.displayRotation);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        CameraPreviewController helper = this.cameraHelper;
        if (helper != null) {
            int state = helper.previewState;
            // Releases only when the state is 1 or 2, and records needReopen so that onResume can
            // restore the preview.
            if (state == 1 || state == 2) {
                helper.releaseCamera();
                helper.needReopen = true;
            }
        }
        // Window flag 128 is added in onResume and cleared here, so it is held only while the
        // activity is in the foreground.
        getWindow().clearFlags(128);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission is checked on every resume because it can be revoked while the activity
        // is paused. When it is granted, the camera reopens only if onPause set needReopen, and
        // the flag is cleared first so the camera is not reopened twice.
        PermissionHelper.Companion.request(this, CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}), new ArrayList<>(), new PermissionHelper.Callback() {
            @Override
            public void onResult(ArrayList<String> permissions) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                if (permissions.contains("android.permission.CAMERA")) {
                    CameraPreviewController helper = FunCameraAcctivity.this.cameraHelper;
                    if (helper != null) {
                        Intrinsics.checkNotNullParameter(FunCameraAcctivity.this, "c");
                        if (helper.needReopen) {
                            helper.needReopen = false;
                            helper.openCamera(FunCameraAcctivity.this, helper.cameraId, helper.displayRotation);
                        }
                    }
                } else {
                    // When the camera permission is absent, checkDenied is given a
                    // PermissionDeniedCallback, which can show a dialog leading to settings.
                    PermissionHelper.Companion.checkDenied(FunCameraAcctivity.this, CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}), new PermissionDeniedCallback(FunCameraAcctivity.this));
                }
            }

            @Override
            public void cancel() {
            }
        });
        getWindow().addFlags(128);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // Only non-null lookups are cached, so an id not yet in the layout is searched again on
        // each call.
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            }
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fun_camera;
    }

    @Override
    public void initView(Bundle bundle) {
    }
}
