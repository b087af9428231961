// Stand-in for io.agora.rtc.video.VideoCanvas of the Agora RTC SDK (io.agora.rtc:full-sdk 3.4.0),
// which can't run here (native engine): the view a user's video is drawn in.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
