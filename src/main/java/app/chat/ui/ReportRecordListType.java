package app.chat.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Type token for a list of report records. */
public final class ReportRecordListType extends TypeToken<List<? extends ReportRecord>> {
}
