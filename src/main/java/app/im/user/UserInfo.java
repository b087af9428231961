/*
 * Models a contact entry and sorts it by the index letter of its nickname. Entries whose nickname
 * starts with an ASCII letter come first, ordered by that uppercase letter. All others fall into a
 * trailing "#" group, ordered by full nickname.
 */
package app.im.user;

import app.common.view.CommonHelpers;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 用户信息
 */
public final class UserInfo implements Comparable<UserInfo> {
    /**
     * Starts as an empty string, unlike the other text fields, which stay null until set.
     */
    public String userId = "";
    public String nickname;
    public String faceUrl;
    public int gender;
    public String selfSignature;
    public Object originUserInfo;

    @Override
    public int compareTo(UserInfo other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Two "#" entries compare by nickname, with a null nickname treated as empty.
        if (Intrinsics.areEqual(getIndexLetter(), "#") && Intrinsics.areEqual(other.getIndexLetter(), "#")) {
            String name = this.nickname;
            if (name == null) {
                name = "";
            }
            String otherName = other.nickname;
            return name.compareTo(otherName != null ? otherName : "");
        } else if (Intrinsics.areEqual(getIndexLetter(), "#")) {
            // A "#" entry sorts after any letter entry.
            return 1;
        } else {
            if (Intrinsics.areEqual(other.getIndexLetter(), "#")) {
                return -1;
            }
            char letter = getIndexLetter().charAt(0);
            char otherLetter = other.getIndexLetter().charAt(0);
            // Letter entries compare only by index letter, e.g. "bob" vs "Alice" gives 'B' - 'A' =
            // 1. "Ann" and "alex" both give 'A' and return 0, whatever the rest of the name.
            return letter - otherLetter;
        }
    }

    /**
     * 昵称首字母（大写），非英文字母时为 "#"
     */
    public final String getIndexLetter() {
        String name = this.nickname;
        if (name != null) {
            Character character = null;
            // getLastIndex is -1 for an empty nickname, so no character is taken and the result
            // falls through to "#".
            if (StringsKt.getLastIndex(name) >= 0) {
                character = name.charAt(0);
            }
            if (character != null) {
                char charValue = character.charValue();
                if (65 <= charValue && charValue < 91) {
                    return String.valueOf(charValue);
                }
                if (97 <= charValue && charValue < 123) {
                    // Subtracting 32 (the space character) maps a lowercase letter to uppercase,
                    // e.g. 'm' (109) becomes 'M' (77).
                    charValue -= ' ';
                    return String.valueOf(charValue);
                }
            }
        }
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
