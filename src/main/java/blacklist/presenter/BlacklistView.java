/*
 * Screen callbacks the blacklist presenter and UnblockCallback use to show pages, empty and error
 * states, and to drop one row.
 */
package blacklist.presenter;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.ui.base.BaseView;

import java.util.List;

public interface BlacklistView extends BaseView {
    void showUsers(List<MeetUserShoowInfo> users, Integer cursor);

    void showEmpty();

    void showError();

    void removeUserAt(int position);
}
