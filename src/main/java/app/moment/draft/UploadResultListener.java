/*
 * Upload callback for one file of a MomentSender task, identified by fileName and taskId.
 * onFailure logs, stores urlHolder's URL under fileName in uploadedVideoUrls and, while taskId is
 * still currentTaskId, counts the upload and publishes the moment once the count reaches
 * totalUploads. onSuccess logs and reports to onUploadFailed, and onProgress forwards the progress
 * value.
 */
package app.moment.draft;

import app.util.Logger2;
import app.image.OssUploader;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UploadResultListener implements OssUploader.UploadCallback {
    public final String fileName;
    public final MomentSender task;
    public final int taskId;
    /**
     * urlHolder is a shared Ref, so the URL stored is its element at the moment the callback runs;
     * the url argument is only null-checked.
     */
    public final Ref.ObjectRef<String> urlHolder;
    
    public UploadResultListener(final String fileName, final int taskId, final Ref.ObjectRef<String> urlHolder, final MomentSender task) {
        super();
        this.fileName = fileName;
        this.taskId = taskId;
        this.urlHolder = urlHolder;
        this.task = task;
    }
    
    @Override
    public void onSuccess() {
        final Logger2.LogPrinter companion = Logger2.companion;
        Logger2.LogPrinter.logError("moment_send", CommonHelpers.newBuilder("上传 ").append(this.fileName).append("  失败,任务id ").append(this.taskId).toString());
        this.task.onUploadFailed(this.task, this.taskId);
    }
    
    @Override
    public void onFailure(final String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        final Logger2.LogPrinter companion = Logger2.companion;
        Logger2.LogPrinter.logError("moment_send", CommonHelpers.newBuilder("上传 ").append(this.fileName).append("  成功,任务id ").append(this.taskId).append("，对应的网络路径:").append(this.urlHolder.element).toString());
        final MomentSender task = this.task;
        final int taskId2 = this.taskId;
        task.uploadedVideoUrls.put(this.fileName, this.urlHolder.element);
        // only count uploads that belong to the task still running
        final boolean isCurrentTask = task.currentTaskId == taskId2;
        if (isCurrentTask) {
            CommonHelpers.logWithInt(" 成功上传动态视频加一,任务id:", taskId2, "moment_send");
            // Example: with totalUploads 3, the third counted callback for the current task brings
            // uploadedCount to 3 and publishes. Callbacks carrying an older task id are logged but
            // never counted, although their URL was already stored above.
            task.uploadedCount++;
            if (task.uploadedCount == task.totalUploads) {
                Logger2.LogPrinter.logInfo("moment_send", "全部图片和视频上传成功！！,任务id:" + taskId2);
                task.publishMoment(taskId2);
            }
        }
        else {
            CommonHelpers.logAppendIntStr(CommonHelpers.concatIntToBuilder(" 成功上传动态视频,任务id:", taskId2, " 当前进行任务是:"), task.currentTaskId, "(-1说明任务中止) ", "moment_send");
        }
    }
    
    @Override
    public void onProgress(final float n) {
        this.task.onUploadProgress(this.task, this.taskId, this.fileName, n);
    }
}
