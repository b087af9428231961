package app.main.base.common.tools

import java.math.BigDecimal

/** The number as shown to the user: without trailing zeros, e.g. 9.0 -> "9", 9.50 -> "9.5". */
fun Float.finalShowPoint(): String = BigDecimal(toString()).stripTrailingZeros().toPlainString()
