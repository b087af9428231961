/*
 * Signs in a user, then uploads a generated PNG and a small voice file through OssUploader. It
 * checks that the storage holds each one byte for byte under the key the upload returned, and that
 * a missing file yields a null key. The photo key is then loaded into a sized ImageView through
 * ImageLoader, and the two colour halves of the shown bitmap are checked. The voice key is fetched
 * as a file through RequestHelper, using urlPrefix plus the key. Last, a file message from another
 * user is sent through ImRelay, picked up by an IM listener and downloaded through FileDownloader,
 * and the downloaded bytes are compared.
 */
package app.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import app.chat.callback.RequestHelper;
import app.chat.im.ImManager;
import app.im.api.MessageSender;

import com.bumptech.glide.request.FutureTarget;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.MessageReceipt;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;
import com.melvalia.xmeet.testing.Uploads;
import com.tencent.imsdk.message.FileElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMCallback;

import file.download.FileDownloader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import localserver.ImRelay;
import localserver.ObjectStorageRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * N10: after the start and sign-in, a photo and a voice note uploaded through OssUploader are held
 * by the object storage's stand-in under the keys the uploader reports, and load back from the
 * addresses the app builds for them through its own loader (Glide); a file that doesn't exist is
 * reported as a failed upload. A file message that arrives through IM downloads through
 * file/download.
 */
@RunWith(AppTestRunner.class)
public class MediaUploadTest {
    @Test
    public void uploadedMediaLoadBackAndAnImFileDownloads() throws Exception {
        // The returned id is later used as the receiver of the IM file message.
        int me = ChatTextTest.startedAndSignedIn("Nora");
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "avatar.png");
        // The left 20 columns are 0xCC2200 and the right 20 are 0x0044CC, so one pixel from each
        // half is enough to prove that the right image loaded.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) image.setRGB(x, y, x < 20 ? 0xCC2200 : 0x0044CC);
        // PNG is lossless, so the exact colours come back after the upload and the decode.
        ImageIO.write(image, "png", photo);
        File voice = new File(app.getCacheDir(), "intro.m4a");
        Files.write(voice.toPath(), "a voice note of Nora".getBytes(StandardCharsets.UTF_8));

        // Uploads.upload turns the uploader's callback into a returned key; the next lines use
        // that key to look up the stored bytes.
        String photoKey = Uploads.upload(OssUploader.getInstance()::uploadImage, photo.getPath());
        String voiceKey = Uploads.upload(OssUploader.getInstance()::uploadVoice, voice.getPath());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), ObjectStorageRoutes.get().object(photoKey));
        assertArrayEquals(Files.readAllBytes(voice.toPath()), ObjectStorageRoutes.get().object(voiceKey));
        // A path with no file behind it must give null instead of a key.
        assertNull("a missing file uploaded", Uploads.upload(OssUploader.getInstance()::uploadImage, new File(app.getCacheDir(), "none.jpg").getPath()));

        ImageView avatar = new ImageView(app);
        // Glide waits for its target view to have a size before it loads anything, so the view is
        // measured and laid out at the image's own 40×30 size; this also keeps pixel positions one
        // to one.
        avatar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        avatar.layout(0, 0, 40, 30);
        // Only the key is passed, not a url, so the app has to build the address itself.
        ImageLoader.loadImage(app, photoKey, avatar, null, -1, -1, false, true);
        // A TransitionDrawable shows that the load finished with a cross-fade, and layer 1 holds
        // the loaded bitmap.
        SignedIn.until(() -> avatar.getDrawable() instanceof TransitionDrawable);
        Bitmap shown = ((BitmapDrawable) ((TransitionDrawable) avatar.getDrawable()).getDrawable(1)).getBitmap();
        // getPixel returns ARGB with full alpha, so 0xCC2200 reads as 0xFFCC2200; x = 5 lies in
        // the left half and x = 35 in the right half.
        assertEquals(0xFFCC2200, shown.getPixel(5, 15));
        assertEquals(0xFF0044CC, shown.getPixel(35, 15));

        FutureTarget<File> voiceFile = RequestHelper.with(app).asFile().load(OssUploader.urlPrefix + voiceKey).submit();
        // Waiting for isDone means the get() below returns without blocking.
        SignedIn.until(voiceFile::isDone);
        assertArrayEquals(Files.readAllBytes(voice.toPath()), Files.readAllBytes(voiceFile.get().toPath()));

        // The listener may add entries from another thread while the test thread reads them, so a
        // copy-on-write list is used.
        List<IMMessage> arrived = new CopyOnWriteArrayList<>();
        ImManager.getAdvancedMsgListener().addListener(new Arrivals(arrived));
        int other = ChatTextTest.otherUser("Tomas");
        byte[] menu = "the menu of Saturday's dinner".getBytes(StandardCharsets.UTF_8);
        ImRelay.get().send(fileMessage(other, me, "menu.txt", menu), false, null);
        SignedIn.until(() -> !arrived.isEmpty());
        // The first arrival must be the file message; anything else would throw ClassCastException
        // here.
        FileMessage received = (FileMessage) arrived.get(0);
        // A one-element array lets the anonymous callback set a flag that the lambda in until can
        // read.
        boolean[] downloaded = {false};
        FileDownloader.downloadFile(received, new V2TIMCallback() {
            @Override public void onSuccess() { downloaded[0] = true; }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        SignedIn.until(() -> downloaded[0]);
        // The downloader writes the file to the message's path, and its bytes must match what was
        // sent.
        assertArrayEquals(menu, Files.readAllBytes(new File(received.getPath()).toPath()));
    }

    /** A file message from one user to another, its file stored with the IM service as a sender's SDK stores it. */
    private static Message fileMessage(int from, int to, String name, byte[] bytes) {
        // The bytes are stored with the relay first, because both the UUID and the download url
        // come from that store.
        FileElement file = new FileElement();
        file.setFileUUID(ImRelay.get().storeFile(bytes));
        file.setFileName(name);
        file.setFileSize(bytes.length);
        file.setFileDownloadUrl(ImRelay.get().fileUrl(file.getFileUUID()));
        file.setFileDownloadFlag(FileElement.DOWNLOAD_FLAG_URL);
        Message message = new Message();
        message.addElement(file);
        message.setMsgID(UUID.randomUUID().toString());
        message.setSender(String.valueOf(from));
        message.setUserID(String.valueOf(to));
        // The IM timestamp is in seconds, hence the division of the milliseconds by 1000.
        message.setTimestamp(System.currentTimeMillis() / 1000);
        return message;
    }

    /** Keeps the messages the app's IM stream reports as new (its listener names them "revoked"). */
    private static final class Arrivals implements MessageSender.ReceiptListener {
        final List<IMMessage> arrived;

        Arrivals(List<IMMessage> arrived) {
            this.arrived = arrived;
        }

        /**
         * Only this callback records anything; the others do nothing, so reads and deletions add
         * nothing to the list.
         */
        @Override public void onMessageRevoked(IMMessage msg) { arrived.add(msg); }
        @Override public void onMessageDeleted(String id) { }
        @Override public void onMessageRead(IMMessage msg) { }
        @Override public void onReadReceipts(List<MessageReceipt> list) { }
    }
}
