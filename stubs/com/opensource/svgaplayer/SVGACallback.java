// Stand-in for com.github.yyued:SVGAPlayer-Android (not served by the registries here): the
// playback listener of SVGAImageView, with the members the app implements.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onStart();

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
