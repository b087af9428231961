package app.data.db;

import androidx.room.TypeConverter;

import app.data.util.GsonUtil;
import com.melvalia.xmeet.bean.MeetFacaade;
import i.u.oo.e_2;

import java.util.List;

/**
 * Room type converter that parses a stored JSON string into a MeetFacaade list.
 */
public final class MeetFacadeListConverter {
    @TypeConverter
    public final List<MeetFacaade> fromJson(String value) {
        e_2.ooO(value, "value");
        List<MeetFacaade> fromJson = GsonUtil.gson().oO(value, new MeetFacadeListTypeToken().getType());
        e_2.Oo(fromJson, "GsonUtil.gson().fromJson\u2026<MeetFacaade>>() {}.type)");
        return fromJson;
    }
}
