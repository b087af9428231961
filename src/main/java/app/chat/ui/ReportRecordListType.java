package app.chat.ui;

import d.OoO.oO.x0.r;

import java.util.List;

/** Type token for a list of report records. */
public final class ReportRecordListType extends r<List<? extends ReportRecord>> {
}
