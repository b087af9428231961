// Stand-in for com.tencent.imsdk.message.DownloadParam of the Tencent IM SDK (an internal class of
// SDK versions newer than the served imsdk 5.1.62): which stored file MessageCenter.getDownloadUrl
// is asked about: its id, the kind of id, and the element's download flag and business id.
package com.tencent.imsdk.message;

public class DownloadParam {
    private int downloadFlag;
    private String uuid;
    private int uuidType;
    private int businessID;

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getUuidType() {
        return uuidType;
    }

    public void setUuidType(int uuidType) {
        this.uuidType = uuidType;
    }

    public int getBusinessID() {
        return businessID;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }
}
