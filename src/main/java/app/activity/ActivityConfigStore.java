/*
 * Holds process-wide static state for the activity entrance. ActivityConfigHandler fills it from
 * the config response and ActivityFlagResetter clears its loading flag. Readers use
 * activityOpened, activityTitle and activityLink, which are recomputed together after each
 * response. userId is backed by a preference, and the FunmeApi service is created lazily on first
 * use. The nested Activity2 and ActivityEntrance classes are the Gson-mapped shapes of the
 * attach-info JSON.
 */
package app.activity;

import app.common.view.CommonHelpers;
import app.data.db.PreferenceProperty;
import app.util.PrefDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public final class ActivityConfigStore
{
    /**
     * Descriptors for the delegated properties; index 0 describes userId, and the rest follow the
     * order set in the static block.
     */
    public static final KProperty<Object>[] delegatedProperties;
    /**
     * True while a config fetch is in flight; set false by ActivityConfigHandler and
     * ActivityFlagResetter.
     */
    public static boolean activityLoading;
    /**
     * Becomes true only after a non-null config response has been handled, whether or not it
     * parsed.
     */
    public static boolean configLoaded;
    public static final PrefDelegate userId;
    public static final ActivityConfigStore INSTANCE;
    /**
     * Parsed attach info, or null after a failed parse.
     */
    public static ActivityEntrance activityEntrance;
    /**
     * True only when an entrance was parsed and the response value was the string "true".
     */
    public static boolean shouldShowActivity;
    public static final Lazy service;
    public static String activityLink;
    /**
     * Set true, with activityTitle and activityLink, only when shouldShowActivity holds and an
     * entrance exists; otherwise false with both strings empty.
     */
    public static boolean activityOpened;
    public static String activityTitle;
    
    static {
        final KProperty[] properties = new KProperty[4];
        final PropertyReference1Impl userIdReference = new PropertyReference1Impl(ActivityConfigStore.class, "userId", "getUserId()I", 0);
        Reflection.property1(userIdReference);
        properties[0] = userIdReference;
        final MutablePropertyReference1Impl redPointReference = new MutablePropertyReference1Impl(ActivityConfigStore.class, "needShowMeActivityRedPoint", "getNeedShowMeActivityRedPoint()Z", 0);
        Reflection.mutableProperty1(redPointReference);
        properties[1] = redPointReference;
        final MutablePropertyReference1Impl needShowDialogReference = new MutablePropertyReference1Impl(ActivityConfigStore.class, "showMeActivityNeedShowDialog", "getShowMeActivityNeedShowDialog()Z", 0);
        Reflection.mutableProperty1(needShowDialogReference);
        properties[2] = needShowDialogReference;
        final MutablePropertyReference1Impl lastTimeReference = new MutablePropertyReference1Impl(ActivityConfigStore.class, "showMeActivityLastTime", "getShowMeActivityLastTime()Z", 0);
        Reflection.mutableProperty1(lastTimeReference);
        properties[3] = lastTimeReference;
        delegatedProperties = properties;
        INSTANCE = new ActivityConfigStore();
        // Reads the user id from the "FunMe_ME_USER_ID" preference, defaulting to 0.
        userId = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
        // The FunmeApi lookup runs on the first getValue call, not when the class loads.
        service = LazyKt.lazy(ActivityServiceProvider.INSTANCE);
        // Start as empty strings, so reads before the first config get "" rather than null.
        activityTitle = "";
        activityLink = "";
        final Boolean true1 = true;
        new PreferenceProperty<>("keyShowMeActivityRedPoint", true1);
        new PreferenceProperty<>("keyShowMeActivityNeedShowDialog", true1);
        new PreferenceProperty<>("keyShowMeActivityLastTime", Boolean.FALSE);
    }
    
    /**
     * One activity entry; the annotations map the JSON keys title, link, filter, tag_ids and
     * user_ids onto these fields.
     */
    public static final class Activity2 implements Serializable
    {
        @com.google.gson.annotations.SerializedName("title")
        public String title;
        @com.google.gson.annotations.SerializedName("link")
        public String link;
        @com.google.gson.annotations.SerializedName("filter")
        public boolean filter;
        @com.google.gson.annotations.SerializedName("tag_ids")
        public ArrayList<Integer> tagIds;
        @com.google.gson.annotations.SerializedName("user_ids")
        public ArrayList<Integer> userIds;
        
        /**
         * Each non-primitive argument is checked and the call throws if it is null, so objects
         * built here always have a title, a link and both lists.
         */
        public Activity2(final String title, final String link, final boolean filter, final ArrayList<Integer> tagIds, final ArrayList<Integer> userIds) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(link, "link");
            Intrinsics.checkNotNullParameter(tagIds, "tagIds");
            Intrinsics.checkNotNullParameter(userIds, "userIds");
            this.title = title;
            this.link = link;
            this.filter = filter;
            this.tagIds = tagIds;
            this.userIds = userIds;
        }
        
        @Override
        public boolean equals(final Object o) {
            // Identical references are equal at once; otherwise all five fields must match, with
            // the lists compared element by element through their own equals.
            if (this != o) {
                if (!(o instanceof Activity2)) {
                    return false;
                }
                final Activity2 activity2 = (Activity2)o;
                if (!Intrinsics.areEqual(this.title, activity2.title) || !Intrinsics.areEqual(this.link, activity2.link) || this.filter != activity2.filter || !Intrinsics.areEqual(this.tagIds, activity2.tagIds) || !Intrinsics.areEqual(this.userIds, activity2.userIds)) {
                    return false;
                }
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // Combines the five fields with multiplier 31, in the same order equals compares them,
            // so equal objects hash alike.
            final int n = this.title.hashCode() * 31;
            final int linkHash = CommonHelpers.hashStep(this.link, n, 31);
            int filter;
            // The boolean adds 1 when true and 0 when false.
            if ((filter = (this.filter ? 1 : 0)) != 0) {
                filter = 1;
            }
            final int withFilter = (linkHash + filter) * 31;
            final int withTags = (this.tagIds.hashCode() + withFilter) * 31;
            return this.userIds.hashCode() + withTags;
        }
        
        @Override
        public String toString() {
            // Prints as "Activity(...)" with every field, which is what ActivityConfigHandler
            // writes to the log.
            return CommonHelpers.newBuilder("Activity(title=").append(this.title).append(", link=").append(this.link).append(", filter=").append(this.filter)
                    .append(", tagIds=").append(this.tagIds).append(", userIds=").append(this.userIds).append(')').toString();
        }
    }
    
    /**
     * Root of the attach-info JSON; only the "activities_collection" key maps to a field.
     */
    public static final class ActivityEntrance implements Serializable
    {
        @com.google.gson.annotations.SerializedName("activities_collection")
        public Activity2 collection;
        
        @Override
        public boolean equals(final Object o) {
            if (this != o) {
                if (!(o instanceof ActivityEntrance)) {
                    return false;
                }
                final ActivityEntrance activityEntrance = (ActivityEntrance)o;
                // The second comparison always matches, so equality rests on the collection alone;
                // a null collection equals only another null one.
                if (!Intrinsics.areEqual(this.collection, activityEntrance.collection) || !Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                }
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // The activities part of the hash is always null and contributes 0.
            return Objects.hashCode(this.collection) * 31;
        }
        
        @Override
        public String toString() {
            // The activities part always prints as null.
            return CommonHelpers.newBuilder("ActivityEntrance(collection=").append(this.collection).append(", activities=").append((Object)null)
                    .append(')').toString();
        }
    }
}
