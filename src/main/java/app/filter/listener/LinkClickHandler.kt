/*
 * Function object that forwards each clicked link to HelperBannerNavigator with this activity.
 */
package app.filter.listener

import androidx.fragment.app.FragmentActivity

import app.welvavan.HelperBannerNavigator

class LinkClickHandler(
    private val activity: FragmentActivity
) : (String) -> Unit {
    override fun invoke(link: String) {
        HelperBannerNavigator.handleLink(activity, link, null)
    }
}
