package d.Ooo.OO.track;

/**
 * Unset fields hold the text "null", not a null reference, so they are sent and logged as that
 * text.
 */
public class BaseTrackData {
    public String activityCode = "null";
    public String entrance = "null";
    public String operateCode = "null";
    public String relativeObj = "null";
    public String statisticsObj = "null";
    public String tab = "null";
    public String trackType = "1";
    public String trackVersion = "1";

    // The names callers set instead of the fields above; applyAliases() moves each into the field
    // it stands for before the record is sent. Left null when not set.
    /* Names of operateCode. */
    public String code;
    public String event;
    public String eventId;
    public String eventName;
    /* Values that go into statisticsObj: who reports, or the session type. */
    public String params;
    public String eventType;
    public String ownerId;
    public String param1;
    public String source;
    public String type;
    public String user;
    public String userTag;
    public String extraValue;
    /* Values that go into entrance. */
    public String category;
    public String eventValue;
    public String extraParam;
    public String hangUpType;
    public String param2;
    public String status;
    public String fromType;
    public String value;
    /* Values that go into tab. */
    public String algorithmType;
    public String callType;
    public String content;
    public String extra;
    public String productId;
    public String taskCode;
    public String typeObj;
    /* Values that go into relativeObj: the other user. */
    public String targetId;
    public String targetUserId;
    public String userId;
    /* Name of activityCode. */
    public String activity;

    @Override
    public String toString() {
        // protocol always prints as the fixed text "null"; trackType and trackVersion are left
        // out.
        return "BaseTrackData{operateCode='" + this.operateCode + '\'' + ", statisticsObj='" + this.statisticsObj + '\'' + ", entrance='" + this.entrance + '\'' + ", tab='" + this.tab + '\'' + ", relativeObj='" + this.relativeObj + '\'' + ", protocol='" + "null" + '\'' + ", ac='" + this.activityCode + '\'' + '}';
    }

    /* Fills each field still unset ("null") from the first of its other names that is set. */
    public void applyAliases() {
        this.operateCode = firstSet(this.operateCode, this.code, this.event, this.eventId, this.eventName);
        this.statisticsObj = firstSet(this.statisticsObj, this.params, this.param1, this.ownerId, this.user, this.userTag, this.source, this.type, this.eventType, this.extraValue);
        this.entrance = firstSet(this.entrance, this.category, this.param2, this.extraParam, this.value, this.eventValue, this.status, this.hangUpType, this.fromType);
        this.tab = firstSet(this.tab, this.extra, this.content, this.taskCode, this.productId, this.algorithmType, this.callType, this.typeObj);
        this.relativeObj = firstSet(this.relativeObj, this.userId, this.targetId, this.targetUserId);
        this.activityCode = firstSet(this.activityCode, this.activity);
    }

    private static String firstSet(String current, String... others) {
        if (!"null".equals(current)) {
            return current;
        }
        for (String other : others) {
            if (other != null) {
                return other;
            }
        }
        return current;
    }

    /* The type code of the user's gender and the other user's gender (0 or 1 each). */
    public String genderLabel(int myGender, int otherGender) {
        return computeTypeCode(myGender, otherGender);
    }

    /* Maps the two flags to a type code: (0,0) -> 1, (0,1) -> 2, (1,0) -> 4, otherwise 3. */
    public String computeTypeCode(int protocol, int typeindex) {
        if (protocol == 0 && typeindex == 0) {
            return "1";
        }
        if (protocol == 0 && typeindex == 1) {
            return "2";
        }
        // Any protocol other than 0 or 1 lands here, e.g. (2,0) -> "3" and (1,1) -> "3".
        if (protocol != 1 || typeindex != 0) {
            return "3";
        }
        return "4";
    }
}
