/*
 * Starts the system camera to record a video or take a photo and sends the result into a new file
 * under the given directory. Each method builds a capture intent, checks that an activity can
 * handle it, and creates an empty file with a unique name. It passes that file's URI as
 * EXTRA_OUTPUT and starts the activity for a result with the caller's request code. It returns the
 * file's path, or null when no activity resolves or the file can't be created. The caller reads
 * the file once onActivityResult brings back the same code.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class CameraCapture {

    public static final String captureVideo(Activity c, String rootPath, int requestCode) {
        String mCurrentPhotoPath = null;
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(rootPath, "rootPath");
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks for high quality, and the duration limit is in seconds, so a recording
        // stops at 15 s.
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);

        // resolveActivity is null when no installed app handles the action, and the method then
        // returns null without creating a file.
        if (takeVideoIntent.resolveActivity(c.getPackageManager()) != null) {
            File videoFile = null;

            // Create the File where the photo should go
            try {
                // createTempFile adds random digits between this prefix and the suffix, so two
                // calls in the same millisecond still get different files.
                String imageFileName = CommonHelpers.newBuilderString("camera_").append(System.currentTimeMillis()).toString();
                File imageDir = new File(rootPath);
                // Throws IOException if rootPath is missing or can't be written to; this method
                // does not create the directory, and the catch leaves videoFile null.
                videoFile = File.createTempFile(imageFileName, ".mp4", imageDir);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Continue only if the File was successfully created
            if (videoFile != null) {
                /*
                 * Android 7.0之后获取文件uri方法不一样了
                 */
                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?FileProvider.getUriForFile(c,
                        c.getPackageName() + ".provider",
                        videoFile):Uri.fromFile(videoFile);
                // On the FileProvider branch, a provider must be declared with the package name
                // plus ".provider" as its authority and with paths that cover rootPath, or
                // getUriForFile throws.
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                Logger2.LogPrinter companion = Logger2.companion;
                Logger2.LogPrinter.logInfo("xx", CommonHelpers.newBuilderString("打开系统相机，保存视频路劲").append(videoFile.getPath()).toString());
                c.startActivityForResult(takeVideoIntent, requestCode);
                // Set only after startActivityForResult, so a non-null return means the camera was
                // launched.
                mCurrentPhotoPath = videoFile.getPath();
            }
        }
        return mCurrentPhotoPath;
    }

    /**
     * Same steps as captureVideo, but with a .jpg file and no quality or duration extras.
     */
    public static final String capturePhoto(Activity c, String rootPath,int requestCode) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(rootPath, "rootPath");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String mCurrentPhotoPath = null;
        if (takePictureIntent.resolveActivity(c.getPackageManager()) != null) {
            File photoFile = null;

            // Create the File where the photo should go
            try {
                String imageFileName = CommonHelpers.newBuilderString("camera_").append(System.currentTimeMillis()).toString();
                File imageDir = new File(rootPath);

                photoFile = File.createTempFile(imageFileName, ".jpg", imageDir);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                /*
                 * Android 7.0之后获取文件uri方法不一样了
                 */
                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?FileProvider.getUriForFile(c,
                            c.getPackageName() + ".provider",
                            photoFile):Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                Logger2.LogPrinter companion = Logger2.companion;
                Logger2.LogPrinter.logInfo("xx", CommonHelpers.newBuilderString("打开系统相机，保存图片路劲").append(photoFile.getPath()).toString());
                c.startActivityForResult(takePictureIntent, requestCode);
                mCurrentPhotoPath = photoFile.getPath();
            }
        }
        return mCurrentPhotoPath;
    }

    public interface CaptureCallback {
        void onSuccess();

        void onFailure();
    }
}
