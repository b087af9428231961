package com.melvalia.xmeet.testing;

import app.image.OssUploader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.BiConsumer;

import javax.imageio.ImageIO;

/** Media a user's device holds and uploads through the app's OssUploader to the storage stand-in. */
public final class Uploads {
    private Uploads() {
    }

    /** Uploads the file; returns the key reported, or null when the uploader reports a failure. */
    public static String upload(BiConsumer<String, OssUploader.UploadCallback> uploader, String path) {
        String[] key = {null};
        boolean[] done = {false};
        uploader.accept(path, new OssUploader.UploadCallback() {
            // The uploader's names are swapped: onSuccess() tells of a failure, onFailure(key) of an upload.
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onFailure(String objectKey) { key[0] = objectKey; done[0] = true; }
            @Override public void onProgress(float progress) { }
        });
        SignedIn.until(() -> done[0]);
        return key[0];
    }

    /** The portrait in the test resources (media/face.jpg, one face in front view) written to the file. */
    public static File face(File file) throws IOException {
        try (java.io.InputStream in = Uploads.class.getResourceAsStream("/media/face.jpg")) {
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** A PNG photo of one colour written to the file. */
    public static File photo(File file, int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, rgb);
        ImageIO.write(image, "png", file);
        return file;
    }
}
