/*
 * Converts a JSON array string from a Room column into a list of MeetFacaade by parsing it with
 * the shared Gson instance.
 */
package app.data.db;

import androidx.room.TypeConverter;

import com.app.core.util.GsonUtil;
import com.melvalia.xmeet.bean.MeetFacaade;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MeetFacadeListConverter {
    @TypeConverter
    public final List<MeetFacaade> fromString(String value) {
        // A null value throws here, and a null parse result throws on the next check.
        Intrinsics.checkNotNullParameter(value, "value");
        List<MeetFacaade> fromJson = GsonUtil.gson().fromJson(value, new MeetFacadeListTypeToken().getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "GsonUtil.gson().fromJson\u2026<MeetFacaade>>() {}.type)");
        return fromJson;
    }
}
