/*
 * Reads the invite record stored under "keyInviteRecord" and parses it with the object from
 * BitmapPoolHolder.getPool() into a CallSelection, using a default instance if parsing yields
 * null. It then switches to the main thread to show tv_people_left as the remaining count out of
 * 20. The count resets to "20/20" when the record's timestamp falls on a different UTC calendar
 * day than UserTimeTracker's current time. It also shows "20/20" when no record exists.
 */
package app.invite

import android.view.View
import android.widget.TextView
import app.friend.UserTimeTracker
import app.image.BitmapPoolHolder
import app.meet.call.model.CallSelection
import app.res2.ViewIds
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.fs.FunNewSkinFemaleSeettingActivity
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**全局方法更新邀请剩余数量*/
suspend fun FunNewSkinFemaleSeettingActivity.upDataInviteLeft(){
    val key = UsersDatabase.getDatabase().giftDao().findByKeySuspend("keyInviteRecord")
    if(key.isNotEmpty()) {
        val json = BitmapPoolHolder.getPool().fromJson(key[0].value, object : TypeToken<CallSelection>(){}.type) as CallSelection?
        val callSelection =json?:CallSelection()
        // The views are changed inside withContext(Dispatchers.Main) because Android views may
        // only be changed on the main thread, while the DAO lookup above is a suspend call.
        withContext(Dispatchers.Main) {
            findViewById<TextView>(ViewIds.tv_people_left)!!.run {
                this.visibility = View.VISIBLE
                val nowTime = UserTimeTracker.getInstance().getCurrentTime()
                val lastDay = callSelection.timestamp
                //获取UTC时间
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                //将时间转为日期
                val nowDay = sdf.format(Date(nowTime))
                val lastDayParsed = sdf.format(Date(lastDay))
                //如果是同一天
                if (nowDay == lastDayParsed) {
                    // Each stored user id uses up one of the 20 slots, so a record holding 3 ids
                    // shows "17/20".
                    this.text = (20 - callSelection.userIds.size).toString() + "/20"
                } else {
                    //不是同一天
                    this.text = "20/20"
                }
            }
        }
    }else{
        withContext(Dispatchers.Main) {
            findViewById<TextView>(ViewIds.tv_people_left)!!.run {
                this.visibility = View.VISIBLE
                this.text = "20/20"
            }
        }
    }
}
