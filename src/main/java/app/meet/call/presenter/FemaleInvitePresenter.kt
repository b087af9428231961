/*
 * Fetches recommended and matched users for an invite list and passes them to the
 * ProfileListPagerView, and saves or restores a CallSelection in the local database. Network calls
 * go through RequestHelper, using the FunmeApi service and the stored user id, and failures push
 * an empty list to the view. The selection is written and read on the IO dispatcher under one
 * fixed key, and a restored selection is delivered to the view on the main thread.
 */
package app.meet.call.presenter

import app.friend.UserProfile as UserSession
import d.Ooo.OO.api.FunmeApi
import app.meet.call.model.CallSelection
import app.meet.call.view.ProfileListPagerView
import app.meet.call.view.UserListView
import app.ui.base.BaseModelImpl
import app.network.ApiServiceProvider
import app.util.Logger2
import app.util.PrefDelegate
import app.data.db.UserRelated
import com.app.core.util.GsonUtil as GsonProvider
import app.chat.callback.RequestHelper
import com.melvalia.xmeet.bean.FunDataInviteUsersRequest
import com.melvalia.xmeet.bean.FunInviteUsersResponse
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

class FemaleInvitePresenter(private val present: ProfileListPagerView) : BaseModelImpl(), UserListView {

    private val model by lazy { ApiServiceProvider.getService(FunmeApi::class.java) }

    /**
     * Read from preferences, with 0 used when no id is stored; this value is sent with every
     * request made here.
     */
    private val userId by PrefDelegate("FunMe_ME_USER_ID", 0)

    override fun refresh() {
        val result = {users: FunInviteUsersResponse? ->
            if (users != null) {
                present.showUsers(users.users)
                Logger2.logInfo("about_chat", "准备女性邀请好友 在线${users.users.size}")
            }
        }
        // A successful but null response leaves the view unchanged; only the error path clears it
        // with an empty list.
        RequestHelper.execute(model.getInviteRecommendUsers(FunmeBaseRequest(),userId), null, false, result, { code, msg -> present.showUsers(arrayListOf()) })
    }

    override fun loadMore() {
        RequestHelper.execute(model.getMatchFriends(FunmeBaseRequest(),userId), null, false, { users ->
            if (users != null) {
                // Every returned friend is flagged as coming from the match list before sorting
                // and filtering.
                users.friend.forEach {
                    it.femaleInviteIsMatchFriend = true
                }
                Collections.sort(users.friend, LastActiveComparator())
                present.showMoreUsers(users.friend.filter {
                    it.gender != UserSession.getInstance().gender
                })
                // The count is taken before the gender filter, so it can exceed what is shown: 5
                // friends with 2 of the user's own gender logs 5 but shows 3.
                Logger2.logInfo("about_chat", "准备女性邀请好友 匹配${users.friend.size}")
            }
        }, { code, msg -> present.showMoreUsers(arrayListOf()) })
    }

    // Stores the selection as JSON under the invite record key
    override fun addSelection(bean: CallSelection) {
        // The caller gets no signal of when or whether the write finishes.
        GlobalScope.launch(Dispatchers.IO) {

            val json = GsonProvider.gson().toJson(bean)
            UsersDatabase.getInstance().getGiftDao().insertSuspend(UserRelated("keyInviteRecord", json))
        }
    }

    override fun showUsers(users: List<Int>) {
        RequestHelper.executeWithOwner(model.uploadInviteUserMediaCount(FunDataInviteUsersRequest(users),userId),this, null, false, { })
    }

    // Loads the stored invite record, falling back to an empty selection
    override fun showError() {
        GlobalScope.launch(Dispatchers.IO){
            val find = UsersDatabase.getInstance().getGiftDao().findByKeySuspend("keyInviteRecord")
            if (find.isNotEmpty()) {
                // Only the first row for the key is used; a JSON null decodes to null and is
                // replaced by an empty CallSelection.
                val selection = GsonProvider.gson().fromJson<CallSelection>(
                    find[0].value,
                    object : TypeToken<CallSelection>() {}.type
                ) ?: CallSelection()
                withContext(Dispatchers.Main) {
                    present.addSelection(selection)
                }
            } else {
                withContext(Dispatchers.Main) {
                    present.addSelection(CallSelection())
                }
            }
        }
    }

    override fun sendInvites(users: List<Int>, callback: (Boolean) -> Unit) {
        // Reports success at once, without any network call or use of the ids.
        callback(true)
    }
}
