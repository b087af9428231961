/*
 * Supplies, on each call, whatever gift the gift manager currently reports as active.
 */
package com.melvalia.xmeet.chat

import app.chat.gift.GiftManager

object SkinProvider : Function0<Any?> {
    override fun invoke(): Any? = GiftManager.findActiveGift()
}
