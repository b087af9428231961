/*
 * View contract that receives one ad response to display.
 */
package app.meet.match.view;

import com.melvalia.xmeet.bean.FunAdsRessponse;

import app.ui.base.BaseView;

public interface AdView extends BaseView {

    void showAd(FunAdsRessponse funAdsRessponse);
}
