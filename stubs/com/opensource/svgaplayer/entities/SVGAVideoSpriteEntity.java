// Stand-in for com.github.yyued:SVGAPlayer-Android (not served by the registries here): one sprite
// of an SVGA movie, with the id of the sound it plays while one is playing. The stand-in parser
// makes no sprites.
package com.opensource.svgaplayer.entities;

public class SVGAVideoSpriteEntity {
    public final String imageKey;
    public Integer soundId;

    public SVGAVideoSpriteEntity(String imageKey) {
        this.imageKey = imageKey;
    }
}
