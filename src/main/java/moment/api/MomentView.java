/*
 * Feed view callbacks for ads, a loading toggle, a single moment, and a page of moments with its
 * lastId.
 */
package moment.api;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.MeetMomeent;

import java.util.List;

public interface MomentView extends MomentItemView {
    void showAds(FunAdsRessponse ads);

    void showLoading4(boolean show);

    void showMoment(MeetMomeent moment);

    void showMoments(List<MeetMomeent> moments, Long lastId);
}
