/*
 * One-argument callback that receives the path produced by compressing one image of a MomentSender
 * task. A non-empty path is uploaded as the compressed copy of filePath, and its width and height
 * are logged under the moment_send tag. An empty string means there is no compressed file.
 */
package app.moment.draft;

import app.util.Logger2;
import app.image.ImageUtils;
import app.common.view.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompressedImageHandler extends Lambda implements Function1 {
    public final String filePath;
    public final int taskId;
    public final MomentSender task;
    
    public CompressedImageHandler(final MomentSender task, final String filePath, final int taskId) {
        super(1);
        this.task = task;
        this.filePath = filePath;
        this.taskId = taskId;
    }
    
    @Override
    public Object invoke(final Object result) {
        final String compressedPath = (String)result;
        // A null result throws here, before any upload is started.
        Intrinsics.checkNotNullParameter(compressedPath, "it");
        if (!Intrinsics.areEqual(compressedPath, "")) {
            this.task.uploadImage(this.filePath, compressedPath, this.taskId);
            // The size is read only for the log line; the upload has already been started and does
            // not depend on it.
            final ImageUtils.Size imageSize = ImageUtils.INSTANCE.getImageSize(compressedPath);
            final Logger2.LogPrinter companion = Logger2.companion;
            CommonHelpers.appendIntAndLog(CommonHelpers.concatToBuilder("该图片 压缩后路径", compressedPath, " 压缩后宽高是 w = ").append(imageSize.width).append("  h = "), imageSize.height, "moment_send");
        }
        else {
            // no compressed file, upload the original one
            this.task.uploadImage(this.filePath, this.filePath, this.taskId);
        }
        return Unit.INSTANCE;
    }
}
