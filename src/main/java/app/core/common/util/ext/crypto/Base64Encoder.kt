package app.core.common.util.ext.crypto

import android.util.Base64

class Base64Encoder {
    companion object {
        /**
         * Standard Base64 on one line; null for null input.
         */
        fun encode(bytes: ByteArray?): String? =
            if (bytes == null) null else Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
