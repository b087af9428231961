package app.data.db;

import com.melvalia.xmeet.bean.MeetFacaade;
import d.OoO.oO.x0.r;

import java.util.List;

/**
 * The type argument is fixed in the class declaration, so it stays readable at runtime.
 */
public final class MeetFacadeListTypeToken extends r<List<? extends MeetFacaade>> {
}
