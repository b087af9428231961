/*
 * View contract the check-in presenter drives: render a check-in response, or display a list of
 * claimed award contents.
 */
package app.checkin;

import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;

import app.ui.base.BaseView;

import java.util.List;

public interface DailyCheckInViewState extends BaseView {
    void showCheckIn(LikeDailyCheckkResponse response);
    void showAwards(List<MeetCommonAwarrdContent> awards);
}
