// Stand-in for com.tencent.imsdk.message.SoundElement of the Tencent IM SDK (an internal class of
// SDK versions newer than the served imsdk 5.1.62): a voice element. The local path is the sender's
// file; id, size and URL are set when the file is stored with the relay on sending. Download flag 2
// means the URL is stored in the element; otherwise MessageCenter looks it up.
package com.tencent.imsdk.message;

public class SoundElement extends MessageBaseElement {
    public static final int DOWNLOAD_FLAG_URL = 2;

    private String soundFilePath = "";
    private String soundUUID = "";
    private long soundFileSize;
    private int soundDuration;
    private int soundDownloadFlag;
    private String soundDownloadUrl = "";
    private int soundBusinessID;

    public String getSoundFilePath() {
        return soundFilePath;
    }

    public void setSoundFilePath(String soundFilePath) {
        this.soundFilePath = soundFilePath;
    }

    public String getSoundUUID() {
        return soundUUID;
    }

    public void setSoundUUID(String soundUUID) {
        this.soundUUID = soundUUID;
    }

    public long getSoundFileSize() {
        return soundFileSize;
    }

    public void setSoundFileSize(long soundFileSize) {
        this.soundFileSize = soundFileSize;
    }

    public int getSoundDuration() {
        return soundDuration;
    }

    public void setSoundDuration(int soundDuration) {
        this.soundDuration = soundDuration;
    }

    public int getSoundDownloadFlag() {
        return soundDownloadFlag;
    }

    public void setSoundDownloadFlag(int soundDownloadFlag) {
        this.soundDownloadFlag = soundDownloadFlag;
    }

    public String getSoundDownloadUrl() {
        return soundDownloadUrl;
    }

    public void setSoundDownloadUrl(String soundDownloadUrl) {
        this.soundDownloadUrl = soundDownloadUrl;
    }

    public int getSoundBusinessID() {
        return soundBusinessID;
    }

    public void setSoundBusinessID(int soundBusinessID) {
        this.soundBusinessID = soundBusinessID;
    }

    @Override
    public int getElementType() {
        return 4;
    }

    @Override
    public MessageBaseElement copyForReceiver() {
        SoundElement copy = new SoundElement();
        copy.soundUUID = soundUUID;
        copy.soundFileSize = soundFileSize;
        copy.soundDuration = soundDuration;
        copy.soundDownloadFlag = soundDownloadFlag;
        copy.soundDownloadUrl = soundDownloadUrl;
        copy.soundBusinessID = soundBusinessID;
        return copy;
    }
}
