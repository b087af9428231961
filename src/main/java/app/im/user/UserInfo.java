package app.im.user;

import app.common.view.CommonHelpers;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 用户信息
 */
public final class UserInfo implements Comparable<UserInfo> {
    public String userId = "";
    public String nickname;
    public String faceUrl;
    public int gender;
    public String selfSignature;
    public Object originUserInfo;

    @Override
    public int compareTo(UserInfo userInfo) {
        UserInfo userInfo2 = userInfo;
        Intrinsics.checkNotNullParameter(userInfo2, "other");
        if (Intrinsics.areEqual(getIndexLetter(), "#") && Intrinsics.areEqual(userInfo2.getIndexLetter(), "#")) {
            String str = this.nickname;
            if (str == null) {
                str = "";
            }
            String str2 = userInfo2.nickname;
            return str.compareTo(str2 != null ? str2 : "");
        } else if (Intrinsics.areEqual(getIndexLetter(), "#")) {
            return 1;
        } else {
            if (Intrinsics.areEqual(userInfo2.getIndexLetter(), "#")) {
                return -1;
            }
            char letter = getIndexLetter().charAt(0);
            char otherLetter = userInfo2.getIndexLetter().charAt(0);
            // Both letters are uppercase A to Z here, so the difference stays small, e.g. 'B'
            // against 'D' gives -2.
            return letter - otherLetter;
        }
    }

    /**
     * 昵称首字母（大写），非英文字母时为 "#"
     */
    public final String getIndexLetter() {
        String str = this.nickname;
        if (str != null) {
            Character character = null;
            if (StringsKt.getLastIndex(str) >= 0) {
                character = str.charAt(0);
            }
            if (character != null) {
                char charValue = character.charValue();
                // ASCII 'A' to 'Z' (65 to 90) is returned as is.
                if (65 <= charValue && charValue < 91) {
                    return String.valueOf((char) charValue);
                }
                if (97 <= charValue && charValue < 123) {
                    // Lowercase 'a' to 'z' (97 to 122) minus 32 gives uppercase, e.g. 'm' (109)
                    // becomes 'M' (77).
                    charValue -= ' ';
                    return String.valueOf((char) charValue);
                }
            }
        }
        // A null nickname, or a first character that is not an ASCII letter, maps to "#".
        return "#";
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonHelpers.newBuilderString("UserInfo(userID='");
        builder.append(this.userId);
        builder.append("', nickname=");
        builder.append(this.nickname);
        builder.append(", faceUrl=");
        builder.append(this.faceUrl);
        builder.append(", gender=");
        builder.append(this.gender);
        builder.append(", selfSignature=");
        builder.append(this.selfSignature);
        builder.append(", originUserInfo=");
        builder.append(this.originUserInfo);
        builder.append(')');
        return builder.toString();
    }
}
