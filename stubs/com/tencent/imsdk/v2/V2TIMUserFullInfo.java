// Stand-in for com.tencent.imsdk.v2.V2TIMUserFullInfo of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): a user's profile: id, nickname,
// picture, signature and gender. setSelfInfo stores the fields that were set. The SDK stand-in
// keeps its state in this process (LocalClient) and relays messages through
// stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    String userID;
    String nickName;
    String faceUrl;
    String selfSignature;
    int gender;
    boolean genderSet;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
        this.genderSet = true;
    }
}
