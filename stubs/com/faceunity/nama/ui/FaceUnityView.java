// Stand-in for com.faceunity.nama.ui.FaceUnityView of the FaceUnity beauty SDK's UI module (not
// served): the beauty panel view. Given the renderer it controls, it shows one slider (0 to 100,
// its id the item's) for each beauty item of BeautyParameterModel at its value there; moving
// one sets the item's value in the model and on the renderer and tells the listener of a skin
// change. It keeps whether it offers the before/after compare button.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
        removeAllViews();
        LinearLayout sliders = new LinearLayout(getContext());
        sliders.setOrientation(LinearLayout.VERTICAL);
        for (int item : BeautyParameterModel.items()) {
            SeekBar slider = new SeekBar(getContext());
            slider.setId(item);
            slider.setMax(100);
            slider.setProgress(Math.round(BeautyParameterModel.getValue(item) * 100));
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    BeautyParameterModel.setValue(item, progress / 100f);
                    renderer.setLevel(item, progress / 100f);
                    if (callback != null) callback.onSkinChange(true);
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            sliders.addView(slider);
        }
        addView(sliders);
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
