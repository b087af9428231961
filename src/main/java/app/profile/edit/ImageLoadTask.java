/*
 * Downloads the image at a given path through Glide, decodes it into a bitmap and passes it to
 * face detection together with an AvatarVerifyCallback carrying the presenter, index, position and
 * path. A null file, an undecodable file or a thrown exception all end the same way: loading is
 * hidden and showAge is called with the same index and position and a last argument of 1. The view
 * is read afresh from the presenter before each call and skipped when null.
 */
package app.profile.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.chat.callback.ChatHelperKt;
import app.image.AppRequestManager;
import app.image.ImageUtils;
import d.Ooo.OO.face.api.EditProfileView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;

public final class ImageLoadTask implements Runnable {
    public final Context context;
    public final String path;
    public final ProfileEditPresenter presenter;
    public final int index;
    public final int position;

    @Override
    public final void run() {
        Context c = this.context;
        String path = this.path;
        ProfileEditPresenter presenter = this.presenter;
        int index = this.index;
        int position = this.position;
        try {
            // Glide.with is cast to AppRequestManager here, so the Glide setup must supply that
            // manager type or the cast throws, which lands in the catch below.
            RequestBuilder builder = ((AppRequestManager) Glide.with(c)).load(ChatHelperKt.normalizePath(path));
            // fetch the file at its original size and wait for it
            FutureTarget futureTarget = builder.downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // FutureTarget.get blocks until the download finishes, so run must execute off the
            // main thread.
            File file = (File) futureTarget.get();
            if (file == null) {
                EditProfileView editProfileView = (EditProfileView) presenter.view;
                if (editProfileView != null) {
                    editProfileView.hideLoading();
                }
                EditProfileView editProfileView2 = (EditProfileView) presenter.view;
                if (editProfileView2 != null) {
                    editProfileView2.showAge(index, position, 1);
                }
            } else {
                // BitmapFactory.decodeFile returns null when the file cannot be decoded, which
                // takes the same failure route as a missing file.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap == null) {
                    EditProfileView editProfileView3 = (EditProfileView) presenter.view;
                    if (editProfileView3 != null) {
                        editProfileView3.hideLoading();
                    }
                    EditProfileView editProfileView4 = (EditProfileView) presenter.view;
                    if (editProfileView4 != null) {
                        editProfileView4.showAge(index, position, 1);
                    }
                } else {
                    ImageUtils.INSTANCE.detectFaces(bitmap, new AvatarVerifyCallback(presenter, index, position, path));
                }
            }
        } catch (Exception e) {
            EditProfileView editProfileView5 = (EditProfileView) presenter.view;
            if (editProfileView5 != null) {
                editProfileView5.hideLoading();
            }
            EditProfileView editProfileView6 = (EditProfileView) presenter.view;
            if (editProfileView6 != null) {
                editProfileView6.showAge(index, position, 1);
            }
        }
    }

    public ImageLoadTask(Context c, String path, ProfileEditPresenter presenter, int index, int position) {
        this.context = c;
        this.path = path;
        this.presenter = presenter;
        this.index = index;
        this.position = position;
    }
}
