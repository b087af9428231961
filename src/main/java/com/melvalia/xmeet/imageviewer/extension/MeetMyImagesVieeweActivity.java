/*
 * Shows a list of images and videos full screen as its own activity. A lazily built
 * ImageViewerActivity view becomes the content view and is filled from the launching intent's
 * extras. The activity then handles the back key for the page currently shown: on a video it only
 * resets zoom and turns off dragging, on an image it runs the viewer's close handler, and the
 * system back runs only when the viewer holds no items.
 */
package com.melvalia.xmeet.imageviewer.extension;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import d.Ooo.OO.draggable.DraggableImageView;
import d.Ooo.OO.draggable.DraggableZoomCore;
import app.imageviewer.ActivityFinishCallback;
import app.imageviewer.ScreenMetrics;
import app.main.module.imageviewer.core.model.ImageItem;
import app.imageviewer.ui.ImageViewerActivity;
import app.res2.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class MeetMyImagesVieeweActivity extends AppCompatActivity {
    /**
     * Built on the first getImageViewer call, so there is one viewer per activity instance. It
     * fills the window (-1 is MATCH_PARENT for both width and height), and an
     * ActivityFinishCallback wrapping this activity is its action listener.
     */
    public final Lazy viewerLazy = LazyKt.lazy(new Function0<ImageViewerActivity>() {

        @Override
        public ImageViewerActivity invoke() {
            ImageViewerActivity imageViewerActivity = new ImageViewerActivity(MeetMyImagesVieeweActivity.this);
            MeetMyImagesVieeweActivity changeImageHelper = MeetMyImagesVieeweActivity.this;
            imageViewerActivity.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            imageViewerActivity.setActionListener(new ActivityFinishCallback(changeImageHelper));
            return imageViewerActivity;
        }
    });

    public final ImageViewerActivity getImageViewer() {
        return (ImageViewerActivity) this.viewerLazy.getValue();
    }

    @Override
    public void onBackPressed() {
        ImageViewerActivity imageViewer = getImageViewer();
        if (imageViewer.mImageList.isEmpty()) {
            super.onBackPressed();
            return;
        }
        // The current page's DraggableImageView is found by the tag tagPrefix plus the data index.
        // The lookup may return null, and the video branch checks for that.
        DraggableImageView draggableImageView = (DraggableImageView) imageViewer.findViewWithTag(imageViewer.tagPrefix + imageViewer.adapter.getDataPosition(((ViewPager2) imageViewer.findCachedViewById(ViewIds.mImageViewerViewPage2)).getCurrentItem()));
        ArrayList<ImageItem> arrayList = imageViewer.mImageList;
        // Both the tag and the list index go through getDataPosition, so a pager position that
        // differs from the data index still finds the right item. On a video, back only resets
        // zoom and turns dragging off. super.onBackPressed is called only when there are no images.
        if (arrayList.get(imageViewer.adapter.getDataPosition(((ViewPager2) imageViewer.findCachedViewById(ViewIds.mImageViewerViewPage2)).getCurrentItem())).mediaInfo.isVideo()) {
            if (draggableImageView != null) {
                DraggableZoomCore draggableZoomCore = draggableImageView.zoomCore;
                if (draggableZoomCore != null) {
                    draggableZoomCore.reset();
                }
                DraggableZoomCore draggableZoomCore2 = draggableImageView.zoomCore;
                if (draggableZoomCore2 != null) {
                    draggableZoomCore2.setEnabled(false);
                }
            }
        } else {
            ImageViewerActivity.ViewerCloseHandler viewerCloseHandler = imageViewer.closeHandler;
            if (viewerCloseHandler != null) {
                viewerCloseHandler.onClose();
            }
        }
        // Pending messages and callbacks on the viewer's handler are dropped on every back press
        // that does not reach super.
        imageViewer.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Portrait (orientation 1) is requested on every API level except 26, where the
        // orientation is left unset.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        super.onCreate(bundle);
        // Transparent status bar with the content drawn behind it.
        ScreenMetrics screenMetrics = ScreenMetrics.INSTANCE;
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().getDecorView().setSystemUiVisibility(1280);
        getWindow().setStatusBarColor(0);
        // This is the first getImageViewer call, so the viewer view is built here, before any
        // images are set.
        setContentView(getImageViewer());
        Serializable serializableExtra = getIntent().getSerializableExtra("draggableImages");
        ArrayList arrayList = null;
        // A missing extra, or one that is not an ArrayList, leaves an empty list. In that case
        // setImages is skipped and back goes straight to super.
        if (serializableExtra instanceof ArrayList) {
            arrayList = (ArrayList) serializableExtra;
        }
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        // The index defaults to 0 and is passed to setImages as given, with no range check here.
        int intExtra = getIntent().getIntExtra("index", 0);
        if (!arrayList.isEmpty()) {
            getImageViewer().setImages(arrayList, intExtra);
        }
    }
}
