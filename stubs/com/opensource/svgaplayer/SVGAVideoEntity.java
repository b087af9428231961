// Stand-in for com.github.yyued:SVGAPlayer-Android (not served by the registries here): a parsed
// SVGA movie. It keeps the movie's parameters (view box, frame rate, frame count); the sprites are
// not kept, since the stand-in player draws no frames.
package com.opensource.svgaplayer;

import android.media.SoundPool;

import com.opensource.svgaplayer.entities.SVGAVideoSpriteEntity;
import com.opensource.svgaplayer.utils.SVGARect;

import java.util.ArrayList;
import java.util.List;

public class SVGAVideoEntity {
    private final SVGARect videoSize;
    public final int FPS;
    private final int frames;
    // Whether a player of this movie starts again after the last frame.
    public boolean autoLoop = true;
    private final List<SVGAVideoSpriteEntity> sprites = new ArrayList<>();
    private SoundPool soundPool;

    public SVGAVideoEntity(SVGARect videoSize, int fps, int frames) {
        this.videoSize = videoSize;
        this.FPS = fps;
        this.frames = frames;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return FPS;
    }

    public int getFrames() {
        return frames;
    }

    public int getFrameCount() {
        return frames;
    }

    public List<SVGAVideoSpriteEntity> getSprites() {
        return sprites;
    }

    // The pool that plays the movie's sounds; null while the movie has none.
    public SoundPool getSoundPool() {
        return soundPool;
    }

    // Drops the sprites and the sound pool once the movie is no longer shown.
    public void release() {
        sprites.clear();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
