/*
 * Hides the preview by restoring the placeholder image, removing the player from the layout and
 * clearing the list adapter's selected user. A null view is skipped, and requireView throws if the
 * fragment has no view.
 */
package app.filter.listener

import android.view.View
import android.widget.ImageView
import app.home.recommend.adapter.UserListAdapter as RecommendAdapter
import app.res2.ViewIds
import com.melvalia.xmeet.player.FunMeExoPlay
import com.melvalia.xmeet.widget.FunNewXRecycclerView2

class HidePreviewAction(
    private val placeholder: ImageView?,
    private val player: FunMeExoPlay?,
    private val owner: RecommendFragment
) : () -> Unit {

    override fun invoke() {
        placeholder?.visibility = View.VISIBLE
        player?.visibility = View.GONE
        (owner.requireView().findViewById<FunNewXRecycclerView2>(ViewIds.recommend_list)
            .adapter as RecommendAdapter).selectedUser = null
    }
}
