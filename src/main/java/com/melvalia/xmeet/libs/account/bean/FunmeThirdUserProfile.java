/*
 * Plain profile record whose public, mutable string fields are filled and read directly, plus a
 * readable toString.
 */
package com.melvalia.xmeet.libs.account.bean;

public final class FunmeThirdUserProfile {

    public String avatar;
    public String birthday;
    public String email;
    public String gender;
    /**
     * locale starts empty, while every other field starts null.
     */
    public String locale = "";
    public String nickname;
    public String openId;

    /**
     * Prints each value in single quotes without escaping. Region, level, mobile and accessToken
     * have no field here, and appending a null String writes the text null, so those slots always
     * read 'null', as does any unset field.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("QBThirdUserProfile{openId='");
        sb.append(this.openId);
        sb.append("', nickname='");
        sb.append(this.nickname);
        sb.append("', avatar='");
        sb.append(this.avatar);
        sb.append("', gender='");
        sb.append(this.gender);
        sb.append("', birthday='");
        sb.append(this.birthday);
        sb.append("', region='");
        sb.append((String) null);
        sb.append("', level='");
        sb.append((String) null);
        sb.append("', email='");
        sb.append(this.email);
        sb.append("', mobile='");
        sb.append((String) null);
        sb.append("', locale='");
        sb.append(this.locale);
        sb.append("', accessToken='");
        sb.append((String) null);
        sb.append("'}");
        return sb.toString();
    }
}
