package decoration.ui;

import com.melvalia.xmeet.bean.FunDressResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the FunDressResponse type so Gson can rebuild the cached JSON.
 */
public final class DressResponseType extends TypeToken<FunDressResponse> {
}
