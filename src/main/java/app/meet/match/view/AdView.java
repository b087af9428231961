package app.meet.match.view;

import com.melvalia.xmeet.bean.FunAdsResponse;

import app.ui.base.BaseView;

/**
 * View that shows a single ad response.
 */
public interface AdView extends BaseView {

    void showAd(FunAdsResponse funAdsResponse);
}
