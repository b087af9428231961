package decoration.ui;

import com.melvalia.xmeet.bean.FunDressReesponse;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the FunDressReesponse type so Gson can rebuild the cached JSON.
 */
public final class DressResponseType extends TypeToken<FunDressReesponse> {
}
