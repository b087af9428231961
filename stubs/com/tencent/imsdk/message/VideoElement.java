// Stand-in for the video element of the Tencent IM SDK's internal message classes (SDK versions
// newer than the served imsdk 5.1.62), which V2TIMVideoElem reads: the video and its snapshot
// picture. Local paths are the sender's files; ids, sizes and URLs are set when the files are
// stored with the relay on sending.
package com.tencent.imsdk.message;

public class VideoElement extends MessageBaseElement {
    private String videoFilePath = "";
    private String videoUUID = "";
    private long videoFileSize;
    private int videoDuration;
    private String snapshotFilePath = "";
    private String snapshotUUID = "";
    private long snapshotFileSize;
    private int snapshotWidth;
    private int snapshotHeight;

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public void setVideoUUID(String videoUUID) {
        this.videoUUID = videoUUID;
    }

    public long getVideoFileSize() {
        return videoFileSize;
    }

    public void setVideoFileSize(long videoFileSize) {
        this.videoFileSize = videoFileSize;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getSnapshotFilePath() {
        return snapshotFilePath;
    }

    public void setSnapshotFilePath(String snapshotFilePath) {
        this.snapshotFilePath = snapshotFilePath;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public void setSnapshotUUID(String snapshotUUID) {
        this.snapshotUUID = snapshotUUID;
    }

    public long getSnapshotFileSize() {
        return snapshotFileSize;
    }

    public void setSnapshotFileSize(long snapshotFileSize) {
        this.snapshotFileSize = snapshotFileSize;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public void setSnapshotWidth(int snapshotWidth) {
        this.snapshotWidth = snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void setSnapshotHeight(int snapshotHeight) {
        this.snapshotHeight = snapshotHeight;
    }

    @Override
    public int getElementType() {
        return 5;
    }

    @Override
    public MessageBaseElement copyForReceiver() {
        VideoElement copy = new VideoElement();
        copy.videoUUID = videoUUID;
        copy.videoFileSize = videoFileSize;
        copy.videoDuration = videoDuration;
        copy.snapshotUUID = snapshotUUID;
        copy.snapshotFileSize = snapshotFileSize;
        copy.snapshotWidth = snapshotWidth;
        copy.snapshotHeight = snapshotHeight;
        return copy;
    }
}
