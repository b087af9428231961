package app.video.shape;

/**
 * Where one sprite of an animation frame sits: its size in the animation's units.
 */
public final class SpriteLayout {
    public final Size size;

    public SpriteLayout(double width, double height) {
        this.size = new Size(width, height);
    }

    public static final class Size {
        public final double width;
        public final double height;

        public Size(double width, double height) {
            this.width = width;
            this.height = height;
        }
    }
}
