/*
 * Carries the generic type List of MeetFacaade for Gson parsing.
 */
package app.data.db;

import com.melvalia.xmeet.bean.MeetFacaade;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MeetFacadeListTypeToken extends TypeToken<List<? extends MeetFacaade>> {
}
