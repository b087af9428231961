package com.melvalia.xmeet.pu

import app.push.PushProvider

/**
 * Base of the push platform class MainApplication loads by reflection; it gives PushManager the
 * token and is initialised with the application.
 */
abstract class BasePushPlatform : PushProvider()
