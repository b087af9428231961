/*
 * Returns the SoundPlayer instance each time it is invoked as a no-argument function.
 */
package com.melvalia.xmeet.profile.ui

import app.chat.util.SoundPlayer

object SharedValueSupplier : Function0<Any> by { SoundPlayer.getInstance() }
