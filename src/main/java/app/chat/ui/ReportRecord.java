/*
 * Immutable value holding one report: reported user ID, a from code, type and reason strings, and
 * a timestamp. equals, hashCode and toString all cover the same five fields, so two records are
 * equal only when every field matches.
 */
package app.chat.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ReportRecord {
    public final int targetUserId;
    public final int from;
    public final String type;
    public final String reason;
    public final long timestamp;

    public ReportRecord(int targetUserId, int from, String type, String reason, long timestamp) {
        // type and reason must be non-null, or Intrinsics throws NullPointerException; hashCode
        // relies on this when it calls their hashCode directly.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.targetUserId = targetUserId;
        this.from = from;
        this.type = type;
        this.reason = reason;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportRecord)) {
            return false;
        }
        ReportRecord record = (ReportRecord) other;
        if (this.targetUserId != record.targetUserId) {
            return false;
        }
        if (this.from != record.from) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, record.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, record.reason)) {
            return false;
        }
        return this.timestamp == record.timestamp;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold in field order that wraps on int overflow; e.g. targetUserId 1
        // and from 2 give (1*31+2)*31 = 1023 before type is added.
        int result = ((this.targetUserId * 31) + this.from) * 31;
        result = (result + this.type.hashCode()) * 31;
        result = (result + this.reason.hashCode()) * 31;
        result += Long.hashCode(this.timestamp);
        return result;
    }

    @Override
    public String toString() {
        return "ReportRecord(targetUserId=" + this.targetUserId + ", from=" + this.from +
                ", type=" + this.type + ", reason=" + this.reason +
                ", timestamp=" + this.timestamp + ')';
    }
}
