package app.core.main.helper

import app.image.DecorationCache
import com.melvalia.xmeet.bean.LikeDressSStore

/**
 * The decorations known to the app, by id, as DecorationCache keeps them.
 */
object DressCache {

    val dressMap: HashMap<String, LikeDressSStore>
        get() = DecorationCache.decorationMap
}
