/*
 * Opens the system media picker for images, videos or both, and turns its result into Photo
 * objects that point at private copies of the picked files. pickMedia uses the Android 13+ photo
 * picker and falls back to openDocumentPicker on older systems or when that intent fails; pick and
 * pickMediaDefaults are thin entry points to it. When the result comes back, parseResult (directly
 * or through Callback.handleResult) reads each returned Uri and tags it as image or video from the
 * resolver's MIME type. It then copies the file with copyToCache and hands the list to the
 * callback.
 */
package app.ui.common.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.FileCache;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class PhotoPicker {

    /**
     * Single shared picker. INSTANCE below is the same object, and the class keeps no state of its
     * own.
     */
    public static final PhotoPicker instance = new PhotoPicker();


    public interface PicturePicker {

        /**
         * Called once per parseResult with every Photo whose copy succeeded, which may be an empty
         * list.
         */
        void onResult(ArrayList<Photo> photos);
    }

    /** instance under the name most callers read. */
    public static final PhotoPicker INSTANCE = instance;

    /** Receives the picked photos, in the form the feedback screens pass. */
    public interface Callback {
        void onPicked(ArrayList<Photo> photos);

        /** Reads a picker result (parseResult) and hands the photos to the callback. */
        static void handleResult(Activity activity, Intent data, Callback callback) {
            // Adapts a Callback to PicturePicker through a method reference, so both callback
            // styles share one parsing path.
            instance.parseResult(activity, data, callback::onPicked);
        }
    }

    /** pickMedia under the name the feedback screen calls. */
    public void pick(Activity activity, int requestCode, int mimeType, boolean singleSelect, int remaining) {
        pickMedia(activity, requestCode, mimeType, singleSelect, remaining);
    }

    /** pickMediaDefaults under the name the feedback detail screen calls. */
    public static void pick$default(PhotoPicker photoPicker, Activity activity, int requestCode, int mimeType,
                                    boolean singleSelect, int remaining, int mask) {
        pickMediaDefaults(photoPicker, activity, requestCode, mimeType, singleSelect, remaining, mask);
    }

    public static void pickMediaDefaults(PhotoPicker photoPicker,
                                              Activity activity,
                                              int requestCode, int mimeType, boolean singleSelect, int remaining, int mask) {
        // Each set mask bit replaces one argument with its default: 4 resets mimeType to 0
        // (images), 8 resets singleSelect to false, and 16 resets remaining to 0; other bits are
        // ignored. For example, mask 12 resets mimeType and singleSelect but keeps the given
        // remaining.
        if ((mask & 4) != 0) {
            mimeType = 0;
        }

        if ((mask & 8) != 0) {
            singleSelect = false;
        }

        if ((mask & 16) != 0) {
            remaining = 0;
        }

        photoPicker.pickMedia(activity, requestCode, mimeType, singleSelect, remaining);
    }

    public void parseResult(Activity activity, Intent data, PicturePicker callBack) {
        ArrayList<Photo> photos = new ArrayList<>();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        Uri uri;

        // A null Intent, as when nothing was picked, skips all parsing, and the callback still
        // runs with an empty list.
        if (data != null) {
            // Multi-select results arrive as ClipData; when it is present, getData is not read.
            ClipData maybeMultiple = data.getClipData();
            if (maybeMultiple != null) {
                int count = maybeMultiple.getItemCount();
                for (int index = 0; index < count; ++index) {
                    uri = maybeMultiple.getItemAt(index).getUri();
                    if (uri != null) {
                        Photo photo = new Photo();
                        // Only content Uris are asked for a MIME type. Other schemes, null types
                        // and types that are neither image nor video keep the default mediaType 1
                        // (image).
                        if (StringsKt.equals(uri.getScheme(), "content", false)) {
                            android.content.ContentResolver content = activity.getContentResolver();
                            Intrinsics.checkNotNullExpressionValue(content, "activity.contentResolver");

                            String mediaType = content.getType(uri);
                            if (mediaType != null) {

                                if (StringsKt.startsWith(mediaType, "image", false)) {
                                    photo.mediaType = 1;
                                } else if (StringsKt.startsWith(mediaType, "video", false)) {
                                    photo.mediaType = 2;
                                }

                                Intrinsics.checkNotNullParameter(mediaType, "<set-?>");
                            }

                        }
                        // An item whose file descriptor cannot be opened returns null here and is
                        // left out of the list; a failed copy instead throws out of parseResult.
                        String path = copyToCache(activity, uri);
                        if (path != null) {
                            photo.setPath(path);
                            photos.add(photo);
                        }
                    }
                }
            } else {
                // A single-select result carries one Uri in getData, which is handled the same way
                // as each ClipData item.
                uri = data.getData();

                if (uri != null) {
                    Photo photo = new Photo();
                    if (StringsKt.equals(uri.getScheme(), "content", false)) {
                        android.content.ContentResolver content = activity.getContentResolver();
                        Intrinsics.checkNotNullExpressionValue(content, "activity.contentResolver");

                        String mediaType = content.getType(uri);
                        if (mediaType != null) {

                            if (StringsKt.startsWith(mediaType, "image", false)) {
                                photo.mediaType = 1;
                            } else if (StringsKt.startsWith(mediaType, "video", false)) {
                                photo.mediaType = 2;
                            }

                            Intrinsics.checkNotNullParameter(mediaType, "<set-?>");
                        }

                    }

                    String path = copyToCache(activity, uri);
                    if (path != null) {
                        photo.setPath(path);
                        photos.add(photo);
                    }

                }


            }
        }
        callBack.onResult(photos);
    }

    public void openDocumentPicker(Activity activity, int requestCode, int mimeType,
                                   boolean singleSelect) {
        try {
            Intent intent = new Intent();

            intent.setAction("android.intent.action.OPEN_DOCUMENT");
            intent.setType("*/*");

            String[] types;
            // mimeType 0 gives JPEG and PNG, 1 gives MP4 and QuickTime, 2 gives all four, and any
            // other value falls back to the image pair.
            switch (mimeType) {
                case 0: {
                    types = new String[]{"image/jpeg", "image/png"};
                    break;
                }
                case 1: {
                    types = new String[]{"video/mp4", "video/quicktime"};
                    break;
                }
                case 2: {
                    types = new String[]{"video/mp4", "image/jpeg", "image/png", "video/quicktime"};
                    break;
                }
                default: {
                    types = new String[]{"image/jpeg", "image/png"};
                    break;
                }
            }

            intent.addCategory("android.intent.category.OPENABLE");

            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", singleSelect);
            intent.putExtra("android.intent.extra.MIME_TYPES", types);

            // The result comes back to the activity under requestCode. If building or starting the
            // intent throws, the exception is dropped and no picker opens.
            activity.startActivityForResult(intent, requestCode);

        } catch (Exception e) {
        }

    }
    /**
     * Copies the content behind uri into a new file in the app's cache folder and returns that
     * file's path. Returns null when the resolver gives no descriptor.
     */
    public String copyToCache(Context context, Uri uri) {
        try {

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");

            android.content.ContentResolver contentResolver = context.getContentResolver();

            android.os.ParcelFileDescriptor pfd;
            pfd = contentResolver.openFileDescriptor(uri, "r");
            if (pfd == null) {
                return null;
            } else {
                try {

                // mkdirs also creates a missing FileCache.rootDir. Its result is not checked, so a
                // folder that cannot be made shows up as a failure of createNewFile.
                String fileName1 = FileCache.rootDir + File.separator + "cache";
                File fileDirectory = new File(fileName1);
                fileDirectory.mkdirs();

                // The file is named by the current time in milliseconds; a name that a copy made in
                // the same millisecond took moves on to the next free one.
                long stamp = System.currentTimeMillis();
                String fileName = fileName1 + File.separator + stamp;

                File cacheFile = new File(fileName);
                while (!cacheFile.createNewFile()) cacheFile = new File(fileName1 + File.separator + ++stamp);

                java.io.FileDescriptor fd = pfd.getFileDescriptor();
                try (InputStream input = new FileInputStream(fd);
                     FileOutputStream fos = new FileOutputStream(cacheFile)) {

                // Read the whole input into memory before writing it to the cache file
                Intrinsics.checkNotNullParameter(input, "<this>");
                // available() is only an estimate, so it just sizes the first buffer; the loop
                // below still reads until read returns -1 at the end of the stream.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, input.available()));
                Intrinsics.checkNotNullParameter(input, "<this>");
                Intrinsics.checkNotNullParameter(buffer, "out");
                byte[] chunk = new byte[8192];
                int bytesRead = input.read(chunk);

                while (bytesRead >= 0) {
                    buffer.write(chunk, 0, bytesRead);
                    bytesRead = input.read(chunk);
                }

                byte[] bytes = buffer.toByteArray();
                Intrinsics.checkNotNullExpressionValue(bytes, "buffer.toByteArray()");
                fos.write(bytes);

                // The streams and the descriptor are closed once the copy ends.
                return cacheFile.getPath();
                }
                } finally {
                    // The descriptor is closed even when the copy throws; by then the
                    // try-with-resources has already closed both streams.
                    pfd.close();
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including checked IOExceptions such as a missing file, is rethrown
            // unchanged but undeclared, so it escapes to parseResult's caller.
            throw sneakyThrow(thrown);
        }

    }

    public void pickMedia(Activity activity, int requestCode, int mimeType, boolean singleSelect, int remaining) {

        Intrinsics.checkNotNullParameter(activity, "activity");

        // Android 13 (API 33) added the system photo picker action used below; earlier systems go
        // straight to the document picker.
        int version = android.os.Build.VERSION.SDK_INT;

        if (version >= 33) {

            if (version >= 33) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.provider.action.PICK_IMAGES");

                    // With singleSelect set, remaining is taken as a count already used out of
                    // nine, so the limit is 9 - remaining: remaining 3 gives a maximum of 6. A
                    // limit of 1 or less adds no extra, which leaves the picker's own default.
                    if (singleSelect) {
                        remaining = 9 - remaining;
                        if (remaining > 1) {
                            intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", remaining);
                        }
                    }

                    String type;
                    // Wildcard types here: 0 gives images, 1 gives videos, 2 gives anything, and
                    // other values give images.
                    switch (mimeType) {
                        case 0: {
                            type = "image/*";
                            break;
                        }
                        case 1: {
                            type = "video/*";
                            break;
                        }
                        case 2: {
                            type = "*/*";
                            break;
                        }
                        default: {
                            type = "image/*";
                            break;
                        }
                    }

                    intent.setType(type);
                    activity.startActivityForResult(intent, requestCode);


                } catch (Exception e) {
                    // When the photo picker intent fails to start, for example if no activity
                    // handles it, the same request goes to the document picker.
                    openDocumentPicker(activity, requestCode, mimeType, singleSelect);
                }
            }
        } else {
            openDocumentPicker(activity, requestCode, mimeType, singleSelect);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original Throwable is thrown as it
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(...);
        // nothing is ever returned.
        throw (T) thrown;
    }
}
