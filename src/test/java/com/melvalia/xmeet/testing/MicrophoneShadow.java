package com.melvalia.xmeet.testing;

import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The device's microphone and recorder as Robolectric's ShadowMediaRecorder runs them, except that
 * stopping writes what was recorded to the output file, as a recorder does: AAC frames (ADTS) of
 * silence, about 23 ms each, for the time between start and stop. Robolectric's writes no file.
 * Registered in robolectric.properties.
 */
@Implements(MediaRecorder.class)
public class MicrophoneShadow extends ShadowMediaRecorder {
    /** One ADTS frame (AAC LC, 44.1 kHz, mono) holding a silent block. */
    private static final byte[] SILENT_FRAME = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x40, 0x01, 0x7F, (byte) 0xFC,
            0x01, 0x18, 0x20, 0x07};

    private String path;
    private long startedAt;

    @Implementation
    @Override
    protected void setOutputFile(String path) {
        this.path = path;
        super.setOutputFile(path);
    }

    @Implementation
    @Override
    protected void start() {
        startedAt = System.currentTimeMillis();
        super.start();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (path == null) return;
        try (FileOutputStream out = new FileOutputStream(path)) {
            for (long frame = 0; frame < (System.currentTimeMillis() - startedAt) / 23; frame++) out.write(SILENT_FRAME);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
