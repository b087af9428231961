// Stand-in for com.tencent.imsdk.message.FileElement of the Tencent IM SDK (an internal class of
// SDK versions newer than the served imsdk 5.1.62): a file element. The local path is the sender's
// file; id, size and URL are set when the file is stored with the relay on sending. Download flag 2
// means the URL is stored in the element; otherwise MessageCenter looks it up.
package com.tencent.imsdk.message;

public class FileElement extends MessageBaseElement {
    public static final int DOWNLOAD_FLAG_URL = 2;

    private String filePath = "";
    private String fileUUID = "";
    private long fileSize;
    private String fileName = "";
    private int fileDownloadFlag;
    private String fileDownloadUrl = "";
    private int fileBusinessID;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUUID() {
        return fileUUID;
    }

    public void setFileUUID(String fileUUID) {
        this.fileUUID = fileUUID;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileDownloadFlag() {
        return fileDownloadFlag;
    }

    public void setFileDownloadFlag(int fileDownloadFlag) {
        this.fileDownloadFlag = fileDownloadFlag;
    }

    public String getFileDownloadUrl() {
        return fileDownloadUrl;
    }

    public void setFileDownloadUrl(String fileDownloadUrl) {
        this.fileDownloadUrl = fileDownloadUrl;
    }

    public int getFileBusinessID() {
        return fileBusinessID;
    }

    public void setFileBusinessID(int fileBusinessID) {
        this.fileBusinessID = fileBusinessID;
    }

    @Override
    public int getElementType() {
        return 6;
    }

    @Override
    public MessageBaseElement copyForReceiver() {
        FileElement copy = new FileElement();
        copy.fileUUID = fileUUID;
        copy.fileSize = fileSize;
        copy.fileName = fileName;
        copy.fileDownloadFlag = fileDownloadFlag;
        copy.fileDownloadUrl = fileDownloadUrl;
        copy.fileBusinessID = fileBusinessID;
        return copy;
    }
}
