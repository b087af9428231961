/*
 * Screen contract for the match page, adding preview display, match restart, no-money and call-end
 * notices to BaseView.
 */
package app.telrinex.call;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import app.ui.base.BaseView;

public interface MatchPageView extends BaseView {
    void showPreview(LikeUserPrevviewInfo info, boolean newPage);

    void restartMatch();

    void showNoMoney();

    void showCallEnd();
}
