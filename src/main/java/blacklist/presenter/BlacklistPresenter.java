/*
 * Blacklist presenter contract: load the next page, reload from the first page, and unblock a user
 * at a list position.
 */
package blacklist.presenter;

import app.ui.base.BasePresenter;

public interface BlacklistPresenter extends BasePresenter {

    void refresh();

    void loadBlacklist();

    void unblockUser(int unblockedId, int position);
}
