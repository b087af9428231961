// Stand-in for com.faceunity.nama.ui.FaceUnityView of the FaceUnity beauty SDK's UI module (not
// served): the beauty panel view, here an empty frame that keeps the renderer it controls, whether
// it offers the before/after compare button, and the listener told of the user's choices.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.faceunity.nama.FURenderer;

public class FaceUnityView extends FrameLayout {
    private FURenderer moduleManager;
    private boolean shouldShowCompare = true;
    private FaceUnityViewCallback callback;

    /** Told when the user opens a beauty tab or changes a setting there. */
    public interface FaceUnityViewCallback {
        void onFilterChange(boolean changed);

        void onFilterClick();

        void onReShapeClick();

        void onReshapeChange(boolean changed);

        void onSkinChange(boolean changed);

        void onSkinClick();
    }

    public FaceUnityView(Context context) {
        super(context);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModuleManager(FURenderer renderer) {
        moduleManager = renderer;
    }

    public FURenderer getModuleManager() {
        return moduleManager;
    }

    public void setShouldShowCompare(boolean show) {
        shouldShowCompare = show;
    }

    public boolean getShouldShowCompare() {
        return shouldShowCompare;
    }

    public void setFaceUnityViewCallback(FaceUnityViewCallback callback) {
        this.callback = callback;
    }

    public FaceUnityViewCallback getFaceUnityViewCallback() {
        return callback;
    }
}
