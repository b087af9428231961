/*
 * Contract for the call screen's data layer. Each asynchronous operation reports back through a
 * callback type nested in MatchPresenter, while saveTargetUser takes no callback.
 */
package app.telrinex.call;

import app.ui.base.BaseModel;

public interface TelriNexCallModel extends BaseModel {
    void loadUserInfo(String userId, MatchPresenter.PreviewCallback previewCallback);

    void saveTargetUser(String userId);

    void callFriend(String userId, MatchPresenter.AddFriendCallback addFriendCallback);

    void requestCallStart(boolean refresh, MatchPresenter.MatchCallback matchCallback);
}
