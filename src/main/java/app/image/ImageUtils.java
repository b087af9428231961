/*
 * Groups image helpers for files and bitmaps: reading dimensions and EXIF rotation without
 * decoding pixels, shrinking and rotating a file in place, saving a bitmap as PNG, building
 * nine-patch drawables from a raw resource or a file, and running ML Kit face detection.
 * getExifRotation feeds getImageSize, compressImageFile and ImageCropTask. makeNinePatch is the
 * last step of both drawable loaders. The face detector options are built once through
 * faceOptionsLazy and shared by every detectFaces call.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.os.SystemClock;

import androidx.annotation.RawRes;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.internal.FaceDetectorFactory;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;
import com.google.mlkit.vision.face.internal.FaceDetectorTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageUtils {
    public static final ImageUtils INSTANCE = new ImageUtils();
    /**
     * Initialized by FaceOptionsFactory on the first detectFaces call, so the options object is
     * built only once.
     */
    public static final Lazy faceOptionsLazy = LazyKt.lazy(FaceOptionsFactory.INSTANCE);

    // Wraps the bitmap in a nine-patch with two stretch divs per axis and fixed padding.
    public final NinePatchDrawable makeNinePatch(Resources resources, Bitmap bitmap, boolean flip) {
        // The 84 bytes hold four single bytes followed by twenty ints (4 + 20 * 4 = 84), and the
        // ints are written in native byte order.
        ByteBuffer order = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        order.put((byte) 1);
        order.put((byte) 2);
        order.put((byte) 2);
        order.put((byte) 9);
        order.putInt(0);
        order.putInt(0);
        order.putInt(0);
        order.putInt(0);
        order.putInt(0);
        order.putInt(0);
        order.putInt(0);
        // The flip flag changes only these two values, and the rest of the chunk is the same for
        // both orientations.
        order.putInt(flip ? 46 : 62);
        order.putInt(flip ? 50 : 66);
        order.putInt(58);
        order.putInt(62);
        for (int i = 0; i < 9; i++) {
            order.putInt(1);
        }
        byte[] array = order.array();
        // The Rect is passed as the drawable padding, in pixels for left, top, right and bottom.
        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(resources, bitmap, array, new Rect(40, 37, 40, 37), (String) null);
        return ninePatchDrawable;
    }

    public final String saveBitmapAsPng(Bitmap bitmap, String des) {
        try {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(des, "des");
            File file = new File(des);
            // An existing file is removed first, so the write starts from an empty file.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "f.absolutePath");
                return absolutePath;
            } catch (IOException e) {
                String absolutePath2 = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath2, "f.absolutePath");
                return absolutePath2;
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
        } catch (Throwable th) {
            // Other throwables are rethrown unchanged, including an IOException from the close in
            // finally. The throw keyword tells the compiler that the method ends here.
            throw sneakyThrow(th);
        }
    }

    public static final Size getImageSize(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int exifRotation = INSTANCE.getExifRotation(path);
        // EXIF rotations of 90 and 270 swap the sides. For example, a 4000x3000 file tagged 90
        // reports Size(3000, 4000), which is the size as displayed.
        return (exifRotation == 90 || exifRotation == 270) ? new Size(options.outHeight, options.outWidth) : new Size(options.outWidth, options.outHeight);
    }

    public static final Drawable loadRawDrawable(@RawRes int resId) {
        InputStream rawStream = BaseApplication.Companion.getAppContext().getResources().openRawResource(resId);
        Bitmap decodeStream;
        try {
            decodeStream = BitmapFactory.decodeStream(rawStream);
        } finally {
            try {
                rawStream.close();
            } catch (IOException e) {
            }
        }
        // A resource that does not decode as a bitmap gives null instead of a drawable.
        if (decodeStream == null) {
            return null;
        }
        ImageUtils imageUtils = INSTANCE;
        Resources resources = BaseApplication.Companion.getAppContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "BaseApplication.context.resources");
        // Raw resources always use the unflipped nine-patch values.
        return imageUtils.makeNinePatch(resources, decodeStream, false);
    }

    public final boolean isLargeImage(String bmPath) {
        Intrinsics.checkNotNullParameter(bmPath, "bmPath");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bmPath, options);
        // Example: 1200x299 is not large and 300x300 is. An undecodable file has no positive side
        // and gives false.
        return Math.min(options.outWidth, options.outHeight) >= 300;
    }

    /** Whether the file decodes as a picture. */
    public static final boolean isImageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Both sides must be positive. The bounds-only decode does not fill in positive sizes when
        // the file is not a readable image.
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Shrinks the file in place so its shorter side equals size, applies the EXIF rotation, and
     * overwrites the file as JPEG. Returns true once a bitmap was decoded and transformed, even if
     * writing failed. Returns false when the image is already small enough or cannot be decoded.
     */
    public static final boolean compressImageFile(String bmPath, int size) {
        Intrinsics.checkNotNullParameter(bmPath, "bmPath");
        int rotation = getExifRotation(bmPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bmPath, options);
        if (Math.min(options.outWidth, options.outHeight) > size) {
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // RGB_565 uses half the memory per pixel of ARGB_8888 and drops alpha. Unlike
            // ImageCropTask, no sample size is set, so the full image is decoded.
            options2.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap decodeFile = BitmapFactory.decodeFile(bmPath, options2);
            if (decodeFile != null) {
                Bitmap bitmap;
                if (options.outWidth < options.outHeight) {
                    // Example: 3000x4000 with size 1080 gives 1080 * 4000 / 3000 = 1440, so both
                    // axes scale by 0.36 to 1080x1440 before rotation.
                    int scaledHeight = (int) ((1.0f * ((float) size) * ((float) options.outHeight)) / ((float) options.outWidth));
                    Matrix matrix = new Matrix();
                    int width = decodeFile.getWidth();
                    int height = decodeFile.getHeight();
                    if (!(width == size && height == scaledHeight)) {
                        matrix.setScale(((float) size) / ((float) width), ((float) scaledHeight) / ((float) height));
                    }
                    matrix.postRotate(((float) rotation) * 1.0f);
                    bitmap = Bitmap.createBitmap(decodeFile, 0, 0, width, height, matrix, true);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(bitmap, 0, \u2026width, height, m, filter)");
                } else {
                    int scaledWidth = (int) ((1.0f * ((float) size) * ((float) options.outWidth)) / ((float) options.outHeight));
                    Matrix matrix2 = new Matrix();
                    int width2 = decodeFile.getWidth();
                    int height2 = decodeFile.getHeight();
                    if (!(width2 == scaledWidth && height2 == size)) {
                        matrix2.setScale(((float) scaledWidth) / ((float) width2), ((float) size) / ((float) height2));
                    }
                    matrix2.postRotate(((float) rotation) * 1.0f);
                    bitmap = Bitmap.createBitmap(decodeFile, 0, 0, width2, height2, matrix2, true);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(bitmap, 0, \u2026width, height, m, filter)");
                }
                FileOutputStream fileOutputStream = null;
                try {
                    // The output goes to bmPath itself, and opening the stream truncates that file
                    // before the JPEG is written.
                    fileOutputStream = new FileOutputStream(bmPath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (Exception e2) {
                    }
                }
                bitmap.recycle();
                decodeFile.recycle();
                return true;
            }
        }
        return false;
    }

    public static final int getExifRotation(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            // A missing orientation tag reads as 1, the normal orientation.
            int attributeInt = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (attributeInt != 3) {
                // Only 3, 6 and 8 map to 180, 90 and 270 degrees. Every other value, including 1,
                // gives 0.
                return attributeInt != 6 ? attributeInt != 8 ? 0 : 270 : 90;
            }
            return 180;
        } catch (IOException e) {
            e.printStackTrace();
            // A file that cannot be read counts as unrotated instead of failing the caller.
            return 0;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so no check happens and the original throwable propagates as
        // it is, checked or not.
        throw (T) thrown;
    }

    /**
     * An immutable pair of width and height with value equality, returned by getImageSize.
     */
    public static final class Size {
        public final int height;
        public final int width;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Size)) {
                return false;
            }
            Size size = (Size) other;
            if (this.width != size.width) {
                return false;
            }
            return this.height == size.height;
        }

        @Override
        public int hashCode() {
            // Example: Size(2, 3) hashes to 2 * 31 + 3 = 65. Equal sizes always hash equally,
            // because both methods use only width and height.
            return this.width * 31 + this.height;
        }

        @Override
        public String toString() {
            StringBuilder newBuilderString = CommonHelpers.newBuilderString("Size(width=");
            newBuilderString.append(this.width);
            newBuilderString.append(", height=");
            return CommonHelpers.appendIntChar(newBuilderString, this.height, ')');
        }
    }

    public static final void detectFaces(Bitmap bitmap, Function1<? super Boolean, Unit> result) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(result, "result");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Rotation 0 means the bitmap is analysed exactly as stored, with no turn applied.
        InputImage fromBitmap = InputImage.fromBitmap(bitmap, 0);
        Intrinsics.checkNotNullExpressionValue(fromBitmap, "fromBitmap(bitmap, 0)");
        FaceDetectorOptions options = (FaceDetectorOptions) faceOptionsLazy.getValue();
        RequestHelper.checkNotNull(options, "You must provide a valid FaceDetectorOptions.");
        // The client is built from the factory's task map, keyed by the options, and from its
        // executor selector, so each call creates a new client.
        FaceDetectorFactory detectorFactory = MlKitContext.getInstance().get(FaceDetectorFactory.class);
        RequestHelper.checkNotNull(options, "You must provide a valid FaceDetectorOptions.");
        FaceDetectorImpl client = new FaceDetectorImpl((FaceDetectorTask) detectorFactory.detectorTasks.get(options), detectorFactory.executorSelector, options);
        Intrinsics.checkNotNullExpressionValue(client, "getClient(realTimeOpts)");
        Task task;
        // processBase runs under the client's lock and returns a Task that completes later.
        synchronized (client) {
            RequestHelper.checkNotNull(fromBitmap, "InputImage can not be null");
            task = client.processBase(fromBitmap);
        }
        // Both listeners get the result callback and the client, and both are attached with the
        // main thread executor.
        DetectorSuccessListener successListener = new DetectorSuccessListener(result, client);
        Task taskImpl = (Task) task;
        Executor executor = TaskExecutors.MAIN_THREAD;
        taskImpl.addOnSuccessListener(executor, successListener);
        taskImpl.addOnFailureListener(executor, new DetectorFailureListener(result, client));
    }

    public static final Drawable loadDrawableFlipped(String filePath, boolean flip) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Bitmap decodeFile = BitmapFactory.decodeFile(filePath);
        if (decodeFile == null) {
            return null;
        }
        if (flip) {
            Matrix matrix = new Matrix();
            matrix.setScale(-1.0f, 1.0f);
            // Mirroring: scale -1 sends x to -x, and translating by the width moves it back into
            // range. For width 100, x 0 lands at 100 and x 100 lands at 0.
            matrix.postTranslate((float) decodeFile.getWidth(), 0.0f);
            Bitmap createBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
            // The source is recycled once the mirrored copy exists, so only the copy is kept.
            decodeFile.recycle();
            decodeFile = createBitmap;
        }
        ImageUtils imageUtils = INSTANCE;
        Resources resources = BaseApplication.Companion.getAppContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "BaseApplication.context.resources");
        // flip is passed on, so the nine-patch chunk uses its alternate pair of values.
        return imageUtils.makeNinePatch(resources, decodeFile, flip);
    }
}
