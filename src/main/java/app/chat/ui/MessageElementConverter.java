/*
 * Converts one IM SDK message element into the app's matching content bean, choosing the branch by
 * the element's runtime type. Text, location, face and custom elements are copied directly. Image
 * elements are wrapped in a V2TIMImageElem through reflection so that its image list can be read.
 * Sound and file elements also fetch a download URL, and they block the calling thread on a
 * zero-permit semaphore until SoundDownloadCallback or FileDownloadCallback releases it. An
 * element of any other type, or null, yields an empty String instead of a bean.
 */
package app.chat.ui;

import com.melvalia.xmeet.bean.CustomContent;
import com.melvalia.xmeet.bean.FaceContent;
import com.melvalia.xmeet.bean.FileContent;
import com.melvalia.xmeet.bean.ImageContent;
import com.melvalia.xmeet.bean.LocationContent;
import com.melvalia.xmeet.bean.SoundContent;
import com.melvalia.xmeet.bean.TextContent;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.DownloadParam;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.FileElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.LocationElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;

import app.chat.callback.ChatHelperKt;
import app.date.StringValueCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class MessageElementConverter {
    /**
     * Single shared instance; the converter has no fields, so one instance serves every caller.
     */
    public static final MessageElementConverter INSTANCE = new MessageElementConverter();

    /**
     * NoSuchFieldException and IllegalAccessException can come only from the image branch's
     * reflection, and InterruptedException only from waiting in the sound or file branch.
     */
    public final Object toContent(MessageBaseElement element) throws IllegalAccessException, InterruptedException, NoSuchFieldException {
        Object content = "";
        if (element instanceof TextElement) {
            String textContent = ((TextElement) element).getTextContent();
            // checkNotNullExpressionValue throws NullPointerException with the given label if the
            // SDK returns null, so a missing text fails instead of producing a bean.
            Intrinsics.checkNotNullExpressionValue(textContent, "elem.textContent");
            content = new TextContent(textContent);
        } else if (element instanceof LocationElement) {
            LocationElement locationElement = (LocationElement) element;
            String description = locationElement.getDescription();
            Intrinsics.checkNotNullExpressionValue(description, "elem.description");
            content = new LocationContent(description, locationElement.getLatitude(), locationElement.getLongitude());
        } else if (element instanceof FaceElement) {
            FaceElement faceElement = (FaceElement) element;
            int faceIndex = faceElement.getFaceIndex();
            byte[] faceData = faceElement.getFaceData();
            Intrinsics.checkNotNullExpressionValue(faceData, "elem.faceData");
            // Face data bytes are decoded as UTF-8 text; the index is passed through unchanged.
            content = new FaceContent(faceIndex, new String(faceData, Charsets.UTF_8));
        } else if (element instanceof CustomElement) {
            CustomElement customElement = (CustomElement) element;
            byte[] data = customElement.getData();
            // Null data, extension or sound arrays are replaced by empty arrays so each decodes to
            // an empty string; only the description must be non-null.
            if (data == null) {
                data = new byte[0];
            }
            String dataText = new String(data, Charsets.UTF_8);
            String description = customElement.getDescription();
            Intrinsics.checkNotNullExpressionValue(description, "elem.description");
            byte[] extension = customElement.getExtension();
            if (extension == null) {
                extension = new byte[0];
            }
            String extensionText = new String(extension, Charsets.UTF_8);
            byte[] sound = customElement.getSound();
            content = new CustomContent(dataText, description, extensionText, new String(sound != null ? sound : new byte[0], Charsets.UTF_8));
        } else if (element instanceof ImageElement) {
            V2TIMImageElem v2TIMImageElem = new V2TIMImageElem();
            // V2TIMImageElem 只能从其内部的 Message 读取图片列表，故通过反射注入
            Field declaredField = V2TIMElem.class.getDeclaredField("message");
            Intrinsics.checkNotNullExpressionValue(declaredField, "V2TIMElem::class.java.getDeclaredField(\"message\")");
            declaredField.setAccessible(true);
            // A fresh Message holding only this element makes getImageList read exactly this
            // element's images.
            Message message = new Message();
            message.addElement(element);
            declaredField.set(v2TIMImageElem, message);
            ArrayList<ImageContent.Image> imageList = new ArrayList<>();
            List<V2TIMImageElem.V2TIMImage> images = v2TIMImageElem.getImageList();
            Intrinsics.checkNotNullExpressionValue(images, "v2TIMImageElem.imageList");
            // Each image variant is copied with its type, size, dimensions and URL; a null URL
            // throws NullPointerException.
            for (V2TIMImageElem.V2TIMImage it : images) {
                int type = it.getType();
                long size = it.getSize();
                long width = it.getWidth();
                long height = it.getHeight();
                String url = it.getUrl();
                Intrinsics.checkNotNullExpressionValue(url, "it.url");
                imageList.add(new ImageContent.Image(type, size, width, height, url));
            }
            // The format is read from the original element, not from the wrapper.
            content = new ImageContent(((ImageElement) element).getImageFormat(), imageList);
        } else if (element instanceof SoundElement) {
            SoundElement soundElement = (SoundElement) element;
            String soundFilePath = soundElement.getSoundFilePath();
            Intrinsics.checkNotNullExpressionValue(soundFilePath, "elem.soundFilePath");
            String soundUUID = soundElement.getSoundUUID();
            Intrinsics.checkNotNullExpressionValue(soundUUID, "elem.soundUUID");
            SoundContent soundContent = new SoundContent(soundFilePath, soundUUID, soundElement.getSoundFileSize(), (long) soundElement.getSoundDuration(), 2);
            // Zero permits, so the acquire below waits until a callback releases one.
            Semaphore semaphore = new Semaphore(0);
            SoundDownloadCallback callback = new SoundDownloadCallback(semaphore, soundContent);
            Intrinsics.checkNotNullParameter(soundElement, "<this>");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // When the download flag equals 2, the element's own download URL goes straight to
            // onSuccess, so the permit is released before acquire runs. Any other flag asks
            // MessageCenter for the URL using the element's UUID, flag and business ID.
            if (soundElement.getSoundDownloadFlag() == 2) {
                callback.onSuccess(soundElement.getSoundDownloadUrl());
            } else {
                DownloadParam downloadParam = new DownloadParam();
                downloadParam.setDownloadFlag(soundElement.getSoundDownloadFlag());
                downloadParam.setUuid(soundElement.getSoundUUID());
                downloadParam.setUuidType(MessageBaseElement.UUID_TYPE_FILE);
                downloadParam.setBusinessID(soundElement.getSoundBusinessID());
                MessageCenter.getInstance().getDownloadUrl(downloadParam, new StringValueCallback(callback));
            }
            // 阻塞直到下载地址回调完成
            semaphore.acquire();
            // By now the callback has set the url if a non-empty one arrived; on error the bean is
            // returned without its url being set.
            content = soundContent;
        } else if (element instanceof FileElement) {
            FileElement fileElement = (FileElement) element;
            String filePath = fileElement.getFilePath();
            Intrinsics.checkNotNullExpressionValue(filePath, "elem.filePath");
            String fileUUID = fileElement.getFileUUID();
            Intrinsics.checkNotNullExpressionValue(fileUUID, "elem.fileUUID");
            long fileSize = fileElement.getFileSize();
            String fileName = fileElement.getFileName();
            Intrinsics.checkNotNullExpressionValue(fileName, "elem.fileName");
            FileContent fileContent = new FileContent(filePath, fileUUID, fileSize, fileName, 2);
            Semaphore semaphore = new Semaphore(0);
            // getFileUrl receives the callback directly; acquire blocks until the callback calls
            // onSuccess or onError, so a callback that never fires stalls this thread.
            ChatHelperKt.getFileUrl(fileElement, new FileDownloadCallback(semaphore, fileContent));
            semaphore.acquire();
            content = fileContent;
        }
        return content;
    }
}
