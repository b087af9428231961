/*
 * View contract whose calls take a CallSelection or a list of MeetUserShoowInfo users, matching
 * three methods of ProfileListPagerView.
 */
package app.meet.call.view;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.meet.call.model.CallSelection;
import app.ui.base.BaseView;

import java.util.List;

public interface ProfileListView extends BaseView {
    void addSelection(CallSelection callSelection);

    void showMoreUsers(List<MeetUserShoowInfo> list);

    void showUsers(List<MeetUserShoowInfo> list);
}
