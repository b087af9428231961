/*
 * Shared string constants: alarm broadcast action, log tag, database name and a key.
 */
package com.melvalia.xmeet.libs.statistics.main

class Constants {

    companion object {
        const val ALARM_ACTION_CODE="action_start_upload_data"
        const val TAG="Statistic"
        const val DBName="statistic_db"
        const val DesKey = "CHANGEME"
    }

}
