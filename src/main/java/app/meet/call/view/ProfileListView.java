package app.meet.call.view;

import com.melvalia.xmeet.bean.MeetUserShowInfo;

import app.meet.call.model.CallSelection;
import app.ui.base.BaseView;

import java.util.List;

/**
 * Receives user lists and selections pushed by ProfileListPagerView.
 */
public interface ProfileListView extends BaseView {
    void addSelection(CallSelection callSelection);

    void showMoreUsers(List<MeetUserShowInfo> list);

    void showUsers(List<MeetUserShowInfo> list);
}
