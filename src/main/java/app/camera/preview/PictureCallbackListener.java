/*
 * Callbacks for captured picture bytes and the chosen preview size with its orientation.
 */
package app.camera.preview;

public interface PictureCallbackListener {
    public void onPictureTaken(byte[] data);

    public void onPreviewSizeSelected(int width, int height, int orientation);
}
