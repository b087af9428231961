/*
 * Seeds two chats and two cached files, then clears everything from the Clear cache screen and
 * checks the result. One chat was last active 16 days ago and the other an hour ago; one file is a
 * 4096-byte image and the other a 2048-byte post. deliver pushes messages through the local IM
 * relay with chosen timestamps, and chatsWith reads the device's conversation list back by waiting
 * on the SDK callback. The screen's sizes and its clearing run later, so the test waits on shown
 * text and on the toast.
 */
package com.melvalia.xmeet.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.res2.ViewIds;
import app.util.FileCache;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import localserver.ImRelay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * M4: Settings, Clear cache shows the size of the cached chat images and posts and clears what the
 * user ticks; the friends box also drops the chats idle for 15 days or more (and those friends).
 */
@RunWith(AppTestRunner.class)
public class ClearCacheTest {
    @Test
    public void tickedCachesAreClearedAndIdleChatsDropped() throws IOException {
        int me = SignedIn.user("Ann", 1);
        int idle = ChatTextTest.otherUser("Olaf");
        int recent = ChatTextTest.otherUser("Rita");
        // 16 * 86400 = 1,382,400 seconds puts this chat 16 days back, past the 15-day line, while
        // the other is only 3600 seconds (one hour) old.
        deliver(idle, me, "Long time ago", System.currentTimeMillis() / 1000 - 16 * 86400);
        deliver(recent, me, "Hi again", System.currentTimeMillis() / 1000 - 3600);
        // 4096 + 2048 = 6144 bytes, shown as "6.00" with unit "KB".
        File image = write(new File(FileCache.getImageDir(), "photo.jpg"), 4096);
        File post = write(new File(FileCache.getMomentDir(), "moment.mp4"), 2048);

        SignedIn.settings().findViewById(ViewIds.item_clear_cache).performClick();
        MeetClearCacheeActivity screen = SignedIn.open(MeetClearCacheeActivity.class);
        TextView total = screen.findViewById(ViewIds.tv_total_size);
        TextView unit = screen.findViewById(ViewIds.tv_total_unit);
        // The size is filled in after the screen opens, so the test waits for the unit before
        // reading the total.
        SignedIn.until(() -> "KB".contentEquals(unit.getText()));
        assertEquals("6.00", total.getText().toString());
        // Both chats must be on the device before clearing, or the later check could pass without
        // anything being dropped.
        SignedIn.until(() -> chatsWith().size() == 2);

        TextView start = screen.findViewById(ViewIds.tv_start_clean);
        assertFalse("start is enabled with nothing ticked", start.isEnabled());
        screen.findViewById(ViewIds.cb_im).performClick();
        screen.findViewById(ViewIds.cb_post).performClick();
        screen.findViewById(ViewIds.cb_friend).performClick();
        // The message describes the failing state; with all three boxes ticked, start is expected
        // to be enabled.
        assertTrue("start stays disabled with boxes ticked", start.isEnabled());
        start.performClick();

        String cleared = RuntimeEnvironment.getApplication().getString(R.string.kj);
        // The toast with string kj marks that clearing has finished.
        SignedIn.until(() -> cleared.equals(ShadowToast.getTextOfLatestToast()));
        SignedIn.until(() -> "0".contentEquals(total.getText()));
        assertFalse("the chat image is still cached", image.exists());
        assertFalse("the post is still cached", post.exists());
        // Only the recent chat is left, listed by its user id as a string.
        assertEquals(List.of(String.valueOf(recent)), chatsWith());
    }

    /** A text message that another user sent at this time (seconds), as the IM service carries it. */
    private static void deliver(int from, int to, String text, long time) {
        TextElement element = new TextElement();
        element.setTextContent(text);
        Message message = new Message();
        message.setMsgID(UUID.randomUUID().toString());
        message.setSender(String.valueOf(from));
        message.setUserID(String.valueOf(to));
        // The timestamp is in seconds, matching the times worked out above.
        message.setTimestamp(time);
        message.addElement(element);
        // The message goes through the local IM relay, so the device receives it as it would a
        // real one.
        ImRelay.get().send(message, false, null);
    }

    /** The users the device holds one-to-one chats with. */
    private static List<String> chatsWith() {
        List<String> users = new ArrayList<>();
        // A one-element array lets the anonymous callback set a flag that the enclosing method
        // polls, since captured locals must be effectively final.
        boolean[] answered = new boolean[1];
        // Only the first 100 conversations, starting from position 0, are read.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation conversation : result.getConversationList()) users.add(conversation.getUserID());
                answered[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                // An SDK error becomes a test failure instead of an endless wait.
                throw new AssertionError(desc);
            }
        });
        // Waits until onSuccess has filled the list.
        SignedIn.until(() -> answered[0]);
        return users;
    }

    private static File write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes exactly size zero bytes, so the file's length equals the size that the total
            // is computed from.
            out.write(new byte[size]);
        }
        return file;
    }
}
