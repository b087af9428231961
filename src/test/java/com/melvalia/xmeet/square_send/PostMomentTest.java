package com.melvalia.xmeet.square_send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Moments;
import com.melvalia.xmeet.testing.SignedIn;

import app.res2.ViewIds;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import localserver.MomentRoutes;
import localserver.ObjectStorageRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * G3: from the Square tab's post button, two photos picked from the gallery (through the media
 * dialog), a text and a topic are published: the photos are uploaded to the storage, the moment
 * reaches the server with them and the topic, and it shows at the top of the feed.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = Moments.SCREEN)
public class PostMomentTest {
    @Test
    public void aTextWithTwoPhotosAndATopicIsPublishedAndShowsInTheFeed() throws Exception {
        int trips = MomentRoutes.addTopic("Weekend trips", 1, true, "Where did you go?");
        int me = SignedIn.user("Noah", 0);
        File red = Moments.photo("red.jpg", 0xCC2200, 40, 30);
        File blue = Moments.photo("blue.jpg", 0x0044CC, 30, 40);

        MeetMainActtivity main = Moments.squareTab();
        MeetNewSkinSendMoomentActivity editor = Moments.newPost(main.findViewById(ViewIds.iv_square_send));
        Moments.pickPhotos(editor, red, blue);
        EditText text = ((MeetChatEditView) editor.findViewById(ViewIds.et_context_input)).editText;
        text.setText("Mountains and a lake");
        SignedIn.tap(editor.findViewById(ViewIds.fbl_hot), "#Weekend trips");
        Moments.tap(editor.findViewById(ViewIds.tv_post));

        SignedIn.until(() -> Moments.idled() && !MomentRoutes.momentsOf(me).isEmpty());
        MomentRoutes.Moment posted = MomentRoutes.momentsOf(me).get(0);
        assertEquals("Mountains and a lake", posted.content);
        assertEquals(List.of(trips), posted.topicIds);
        assertEquals(2, posted.images.size());
        assertArrayEquals(Files.readAllBytes(red.toPath()), stored(posted.images.get(0)));
        assertArrayEquals(Files.readAllBytes(blue.toPath()), stored(posted.images.get(1)));
        SignedIn.until(editor::isFinishing);
        Moments.card(Moments.shownList(main.getWindow().getDecorView()), "Mountains and a lake");
    }

    /** The object the storage holds at this address (host, key, size query). */
    private static byte[] stored(String address) throws Exception {
        String path = new URL(address).getPath();
        return ObjectStorageRoutes.get().object(path.substring(1));
    }
}
