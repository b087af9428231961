/*
 * Produces a resized, upright JPEG copy of an image file and delivers its path on the main thread.
 * invoke first reads the source bounds. When the shorter side is larger than maxSize, it decodes a
 * subsampled bitmap and scales it so the shorter side becomes maxSize with the aspect ratio kept.
 * It then rotates the bitmap by the EXIF angle from ImageUtils and writes it under
 * FileCache.rootDir/cache. The callback always runs, through ResultCallbackRunnable posted to the
 * main looper, and receives an empty string when the image was already small enough, could not be
 * decoded or could not be written.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import app.util.FileCache;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageCropTask extends Lambda implements Function0 {
    /**
     * Called once per invoke, with the output path or an empty string.
     */
    public final Function1<String, Unit> callback;
    /**
     * Target length of the shorter side in pixels. It is also the divisor for the sample size, so
     * it must be positive.
     */
    public final int maxSize;
    public final String path;

    @Override
    public Object invoke() {
        ImageUtils imageUtils = ImageUtils.INSTANCE;
        String filePath = this.path;
        int size = this.maxSize;
        int rotation = imageUtils.getExifRotation(filePath);
        String resultPath = "";
        FileOutputStream fileOutputStream = null;
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions, so no pixels are allocated for the size test.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (Math.min(options.outWidth, options.outHeight) > size) {
            // Example: 4000x3000 with maxSize 1000 gives 3000 / 1000 = 3 as the sample size, which
            // cuts memory before the exact scale is applied. The decoded bitmap can still differ
            // from the target, so the matrix below works from its real width and height.
            int min = Math.min(options.outWidth, options.outHeight) / size;
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = min;
            Bitmap decodeFile = BitmapFactory.decodeFile(filePath, options2);
            if (decodeFile != null) {
                // Portrait images fix the width at maxSize, while landscape and square images take
                // the else branch and fix the height.
                if (options.outWidth < options.outHeight) {
                    float target = (float) size;
                    int scaledHeight = (int) ((1.0f * target * ((float) options.outHeight)) / ((float) options.outWidth));
                    Matrix matrix = new Matrix();
                    int width = decodeFile.getWidth();
                    int height = decodeFile.getHeight();
                    // Scaling is skipped when the decoded bitmap already has the target size,
                    // which leaves only the rotation.
                    if (!(width == size && height == scaledHeight)) {
                        matrix.setScale(target / ((float) width), (((float) scaledHeight) * 1.0f) / ((float) height));
                    }
                    // postRotate applies after the scale, so the rotation turns the already
                    // resized image and swaps its sides for 90 and 270 degrees.
                    matrix.postRotate(((float) rotation) * 1.0f);
                    bitmap = Bitmap.createBitmap(decodeFile, 0, 0, width, height, matrix, true);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(bitmap, 0, \u2026width, height, m, filter)");
                } else {
                    float target2 = (float) size;
                    // Example: 4000x3000 with maxSize 1000 gives 1000 * 4000 / 3000 = 1333, so the
                    // result is 1333x1000 before rotation.
                    int scaledWidth = (int) ((1.0f * target2 * ((float) options.outWidth)) / ((float) options.outHeight));
                    Matrix matrix2 = new Matrix();
                    int width2 = decodeFile.getWidth();
                    int height2 = decodeFile.getHeight();
                    if (!(width2 == scaledWidth && height2 == size)) {
                        matrix2.setScale((((float) scaledWidth) * 1.0f) / ((float) width2), target2 / ((float) height2));
                    }
                    matrix2.postRotate(((float) rotation) * 1.0f);
                    bitmap = Bitmap.createBitmap(decodeFile, 0, 0, width2, height2, matrix2, true);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(bitmap, 0, \u2026width, height, m, filter)");
                }
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append(FileCache.rootDir);
                    sb.append(File.separator);
                    sb.append("cache");
                    String cacheDir = sb.toString();
                    new File(cacheDir).mkdirs();
                    // The millisecond timestamp keeps output names distinct between calls made at
                    // different times.
                    Comparable timestamp = System.currentTimeMillis();
                    File file = new File(filePath);
                    String extension = "";
                    try {
                        if (file.exists()) {
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "name");
                            // Takes the text from the last dot onward. A name without a dot makes
                            // substring throw, the exception is ignored, and the output name gets
                            // no extension.
                            extension = name.substring(kotlin.text.StringsKt.lastIndexOf(name, ".", kotlin.text.StringsKt.getLastIndex(name), false));
                            Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
                        }
                    } catch (Exception e) {
                    }
                    String outputPath = cacheDir + File.separator + "crop_" + timestamp + extension;
                    fileOutputStream = new FileOutputStream(outputPath);
                    // The data is JPEG at quality 100, whatever extension was copied from the
                    // source name.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Set only after a complete write, so any exception above leaves the result
                    // empty.
                    resultPath = outputPath;
                } catch (Exception e2) {
                } finally {
                    // Runs on the failure path too and closes a stream left open by an exception.
                    // Errors here are ignored.
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (Exception e3) {
                    }
                }
                // Both bitmaps are released before the callback is posted, since the callback
                // receives a path and not a bitmap.
                bitmap.recycle();
                decodeFile.recycle();
            }
        }
        // Posting to the main looper lets the callback touch views, whichever thread ran invoke.
        new Handler(Looper.getMainLooper()).post(new ResultCallbackRunnable(this.callback, resultPath));
        return Unit.INSTANCE;
    }

    public ImageCropTask(String path, int maxSize, Function1<? super String, Unit> callback) {
        super(0);
        this.path = path;
        this.maxSize = maxSize;
        this.callback = (Function1<String, Unit>) callback;
    }
}
