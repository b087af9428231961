package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.res2.ViewIds;
import app.util.FileCache;

import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** M4: the clear-cache screen shows the size of the cached chat images and posts and clears what the user ticks. */
@RunWith(AppTestRunner.class)
public class ClearCacheTest {
    @Test
    public void tickedCachesAreClearedAndTheSizeShownDrops() throws IOException {
        File image = write(new File(FileCache.getImageDir(), "photo.jpg"), 4096);
        File post = write(new File(FileCache.getMomentDir(), "moment.mp4"), 2048);

        MeetClearCacheeActivity screen = Robolectric.buildActivity(MeetClearCacheeActivity.class).setup().get();
        TextView total = screen.findViewById(ViewIds.tv_total_size);
        TextView unit = screen.findViewById(ViewIds.tv_total_unit);
        SignedIn.until(() -> "KB".contentEquals(unit.getText()));
        assertEquals("6.00", total.getText().toString());

        TextView start = screen.findViewById(ViewIds.tv_start_clean);
        assertFalse("start is enabled with nothing ticked", start.isEnabled());
        screen.findViewById(ViewIds.cb_im).performClick();
        screen.findViewById(ViewIds.cb_post).performClick();
        assertTrue("start stays disabled with boxes ticked", start.isEnabled());
        start.performClick();

        SignedIn.until(() -> "0".contentEquals(total.getText()));
        assertFalse("the chat image is still cached", image.exists());
        assertFalse("the post is still cached", post.exists());
        assertEquals("B", unit.getText().toString());
    }

    private static File write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
