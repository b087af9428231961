package app.data.db;

import androidx.room.TypeConverter;

import com.app.core.util.GsonUtil;
import com.melvalia.xmeet.bean.MeetFacade;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Room type converter that parses a stored JSON string into a MeetFacade list.
 */
public final class MeetFacadeListConverter {
    @TypeConverter
    public final List<MeetFacade> fromString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        List<MeetFacade> fromJson = GsonUtil.gson().fromJson(value, new MeetFacadeListTypeToken().getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "GsonUtil.gson().fromJson\u2026<MeetFacade>>() {}.type)");
        return fromJson;
    }
}
