/*
 * Serializable value holding the title, description, image and icon of a push notification, with
 * field-by-field equality and hashing.
 */
package app.push;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class PushNotification implements Serializable {
    /**
     * Any of the four fields may be null; equals and hashCode both handle that.
     */
    public final String description;
    public final String icon;
    public final String image;
    public final String title;

    public PushNotification(String title, String description, String image, String icon) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.icon = icon;
    }

    /**
     * Two notifications are equal only when all four fields match, with null counted equal to
     * null.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushNotification)) {
            return false;
        }
        PushNotification pushNotification = (PushNotification) other;
        if (!Intrinsics.areEqual(this.title, pushNotification.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, pushNotification.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, pushNotification.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, pushNotification.icon)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String titleValue = this.title;
        // Each field adds its hash, or 0 when null, and the running result is multiplied by 31
        // before the next field is added, so the same values in different fields give different
        // hashes.
        int result = (titleValue == null ? 0 : titleValue.hashCode()) * 31;
        String descriptionValue = this.description;
        result = (result + (descriptionValue == null ? 0 : descriptionValue.hashCode())) * 31;
        String imageValue = this.image;
        result = (result + (imageValue == null ? 0 : imageValue.hashCode())) * 31;
        String iconValue = this.icon;
        return result + (iconValue != null ? iconValue.hashCode() : 0);
    }

    public String toString() {
        // The description and image appear under the short labels des and img.
        return CommonHelpers.appendStringChar(CommonHelpers.newBuilderString("PushNotification(title=").append(this.title)
                .append(", des=").append(this.description).append(", img=").append(this.image)
                .append(", icon="), this.icon, ')');
    }
}
