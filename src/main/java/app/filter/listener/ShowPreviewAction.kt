/*
 * Shows one user's preview by hiding the placeholder, showing the player and making that user the
 * recommend list adapter's selected user. requireView throws if the fragment has no view.
 */
package app.filter.listener

import android.view.View
import android.widget.ImageView
import app.home.recommend.adapter.UserListAdapter as RecommendAdapter
import app.res2.ViewIds
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.player.FunMeExoPlay
import com.melvalia.xmeet.widget.FunNewXRecycclerView2

class ShowPreviewAction(
    private val placeholder: ImageView?,
    private val player: FunMeExoPlay?,
    private val owner: RecommendFragment,
    private val info: MeetUserShoowInfo
) : () -> Unit {

    override fun invoke() {
        placeholder?.setVisibility(View.INVISIBLE)
        player?.visibility = View.VISIBLE
        (owner.requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
            .adapter as RecommendAdapter).selectedUser = info
    }

}
