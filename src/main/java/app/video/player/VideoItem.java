package app.video.player;

import java.util.ArrayList;
import java.util.List;

import app.video.shape.SpriteLayout;

/**
 * One animation to paint: the layouts of its sprites.
 */
public final class VideoItem {
    public final List<SpriteLayout> sprites = new ArrayList<>();
}
