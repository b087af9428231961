package moment.api;

import com.melvalia.xmeet.bean.FunAdsResponse;
import com.melvalia.xmeet.bean.MeetMoment;

import java.util.List;

public interface MomentView extends MomentItemView {
    void showAds(FunAdsResponse ads);

    void showLoading4(boolean show);

    void showMoment(MeetMoment moment);

    /**
     * lastId is a Long and may be null.
     */
    void showMoments(List<MeetMoment> moments, Long lastId);
}
