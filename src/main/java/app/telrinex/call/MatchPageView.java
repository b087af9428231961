package app.telrinex.call;

import com.melvalia.xmeet.bean.LikeUserPreviewInfo;

import app.ui.base.BaseView;

/**
 * Operations the match page exposes, including showing and dismissing a preview.
 */
public interface MatchPageView extends BaseView {
    void showPreview(LikeUserPreviewInfo info, boolean newPage);

    void restartMatch();

    void showNoMoney();

    void showCallEnd();
}
