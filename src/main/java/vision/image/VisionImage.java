/*
 * Holds one input image, either a Bitmap or an NV21/YV12 byte buffer, with its width, height,
 * rotation and format code, and logs telemetry about image construction. The bitmap constructor
 * reads the size from the bitmap and marks the format as -1, while the buffer constructor takes
 * the size as given. The static logEvent gets a cached Logger from a lazily built shared factory,
 * throttles the event to once every 30 seconds, builds an image event from its arguments, and
 * posts the send task to a shared handler.
 */
package vision.image;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ml.base.internal.common.version.VersionRegistry;
import app.ml.base.internal.telemetry.logging.EventType;
import app.ml.base.internal.telemetry.logging.ImageEvent;
import app.ml.base.internal.telemetry.logging.ImageEventBuilder;
import app.ml.base.internal.telemetry.logging.ImageFormatType;
import app.ml.base.internal.telemetry.logging.InputType;
import app.ml.base.internal.telemetry.logging.LogEventBuilder;
import app.ml.base.internal.telemetry.logging.LogEventWrapper;
import app.ml.base.internal.telemetry.logging.LogTask;
import app.ml.base.internal.telemetry.logging.Logger;
import app.ml.base.internal.telemetry.logging.LoggerConfig;
import app.ml.base.internal.telemetry.logging.LoggerFactory;
import app.ml.base.internal.telemetry.logging.LoggerHolder;
import app.ml.kit.common.sdk.Handlers;
import app.ml.kit.common.sdk.ImageInput;
import com.google.android.gms.common.internal.Preconditions;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.Immutable;

@Immutable
public class VisionImage implements ImageInput {
    public final int width;

    public final int height;

    public final int rotation;

    /**
     * An ImageFormat code for buffer input, or -1 for bitmap input, which logEvent maps to BITMAP.
     */
    public final int format;

    /**
     * Each constructor sets exactly one of bitmap or buffer; the other stays null.
     */
    @Nullable public volatile Bitmap bitmap;

    @Nullable public volatile ByteBuffer buffer;

    public VisionImage(@NonNull Bitmap bitmap, int rotation) {
        Objects.requireNonNull(bitmap, "null reference");
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        this.rotation = rotation;
        format = -1;
    }

    public VisionImage(@NonNull ByteBuffer buffer, int width, int height, int rotation, int format) {
        // Any format other than YV12 or NV21 throws IllegalArgumentException, before the null
        // check on the buffer runs.
        Preconditions.checkArgument(format == ImageFormat.YV12 || format == ImageFormat.NV21);
        Objects.requireNonNull(buffer, "null reference");
        this.buffer = buffer;
        // The caller's buffer object itself is stored and its position reset to zero, so reads
        // start at the first byte; width and height are not checked against its size.
        this.buffer.rewind();

        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
    }

    public static void logEvent(
            int format,
            int inputType,
            long startTime,
            int imageHeight,
            int imageRotation,
            int imageWidth,
            int imageSize) {
        Logger logger;
        synchronized (LoggerHolder.class) {
            Boolean enableFirelog = Boolean.TRUE;
            Integer firelogEventType = 1;
            if (enableFirelog == null || firelogEventType == null) {
                StringBuilder missing = new StringBuilder();
                if (enableFirelog == null) {
                    missing.append(" enableFirelog");
                }
                if (firelogEventType == null) {
                    missing.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            LoggerConfig config = new LoggerConfig("vision-common", true, firelogEventType);
            // This lock is re-entrant on the same class, so it creates the factory at most once
            // across threads.
            synchronized (LoggerHolder.class) {
                if (LoggerHolder.factory == null) {
                    LoggerHolder.factory = new LoggerFactory();
                }
                logger = (Logger) LoggerHolder.factory.get(config);
            }
        }

        // startTime must come from SystemClock.elapsedRealtime, e.g. start 1000 and now 1250 give
        // 250 ms.
        long durationMs = SystemClock.elapsedRealtime() - startTime;
        EventType eventType = EventType.INPUT_IMAGE_CONSTRUCTION;
        long now = SystemClock.elapsedRealtime();
        // Log this event at most once every 30 seconds.
        if (logger.lastLogTimes.get(eventType) == null
                || now - logger.lastLogTimes.get(eventType) > TimeUnit.SECONDS.toMillis(30L)) {
            // The time is recorded before the task is posted, so throttling counts attempts, not
            // completed sends.
            logger.lastLogTimes.put(eventType, now);
            ImageEventBuilder builder = new ImageEventBuilder();
            builder.imageFormat =
                    format == -1
                            ? ImageFormatType.BITMAP
                            : format == ImageFormat.YUV_420_888
                            ? ImageFormatType.YUV_420_888
                            : format == ImageFormat.YV12
                            ? ImageFormatType.YV12
                            : format == ImageFormat.NV21
                            ? ImageFormatType.NV21
                            : format == ImageFormat.NV16
                            ? ImageFormatType.NV16
                            : ImageFormatType.UNKNOWN_FORMAT;
            // Codes 1 to 4 map directly; any other value, including 0, becomes
            // ANDROID_MEDIA_IMAGE.
            builder.inputType =
                    inputType == 1
                            ? InputType.BITMAP
                            : inputType == 2
                            ? InputType.BYTEARRAY
                            : inputType == 3
                            ? InputType.BYTEBUFFER
                            : inputType == 4
                            ? InputType.FILEPATH
                            : InputType.ANDROID_MEDIA_IMAGE;
            // Masking clears the sign bit, so non-negative values pass unchanged while, for
            // example, -1 becomes 2147483647.
            builder.width = imageWidth & 0x7fffffff;
            builder.height = imageHeight & 0x7fffffff;
            builder.rotation = imageRotation & 0x7fffffff;
            builder.durationMs = durationMs & 0x7fffffffffffffffL;
            builder.imageSize = imageSize & 0x7fffffff;
            ImageEvent imageEvent = new ImageEvent(builder);
            LogEventBuilder eventBuilder = new LogEventBuilder();
            eventBuilder.imageEvent = imageEvent;
            LogEventWrapper event = new LogEventWrapper(eventBuilder, 0);
            // Uses the logger's resolved version when that task succeeded, otherwise looks the
            // library name up in the registry.
            String version =
                    logger.version.isSuccessful()
                            ? logger.version.getResult()
                            : VersionRegistry.instance.getVersion(logger.libraryName);
            LogTask task = new LogTask(logger, event, eventType, version);
            // The send runs later on the shared handler; logEvent returns without waiting for it.
            Handlers.getInstance().handler.post(task);
        }
    }
}
