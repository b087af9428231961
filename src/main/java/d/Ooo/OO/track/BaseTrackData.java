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

    @Override
    public String toString() {
        // protocol always prints as the fixed text "null"; trackType and trackVersion are left
        // out.
        return "BaseTrackData{operateCode='" + this.operateCode + '\'' + ", statisticsObj='" + this.statisticsObj + '\'' + ", entrance='" + this.entrance + '\'' + ", tab='" + this.tab + '\'' + ", relativeObj='" + this.relativeObj + '\'' + ", protocol='" + "null" + '\'' + ", ac='" + this.activityCode + '\'' + '}';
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
