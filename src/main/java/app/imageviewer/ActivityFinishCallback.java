/*
 * Finish listener for the image viewer that closes the hosting activity with no exit animation.
 */
package app.imageviewer;

import app.imageviewer.ui.ImageViewerActivity;

import com.melvalia.xmeet.imageviewer.extension.MeetMyImagesVieeweActivity;

public final class ActivityFinishCallback implements ImageViewerActivity.FinishListener {
    public final MeetMyImagesVieeweActivity activity;

    public ActivityFinishCallback(MeetMyImagesVieeweActivity meetMyImagesVieeweActivity) {
        this.activity = meetMyImagesVieeweActivity;
    }

    @Override
    public void onFinish() {
        this.activity.finish();
        // Zero animation resources after finish() suppress the exit transition.
        this.activity.overridePendingTransition(0, 0);
    }
}
