/*
 * Drives the paged blacklist screen. Each load asks the model for the page after the stored
 * cursor, hands the users to the view, and stores the next cursor from the response. The cursor
 * and loading flag are shared between loadBlacklist and its callbacks. Unblocking only sends the
 * request and leaves row removal to UnblockCallback.
 */
package blacklist.presenter;

import com.melvalia.xmeet.bean.LikeBlackUserResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.chat.callback.RequestHelper;
import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class BlacklistPresenterImpl extends BasePresenterImpl implements BlacklistPresenter {
    /**
     * Null requests the first page and -1 marks that the last page was reached; any other value is
     * the next cursor returned by the server.
     */
    public Integer cursor;
    public boolean loading;

    @Override
    public BaseModel createModel() {
        return new BlacklistModel();
    }

    @Override
    public void refresh() {
        // If a request is in flight, the following load is dropped, so the cursor stays null but
        // nothing reloads until the next call.
        cursor = null;
        loadBlacklist();
    }

    @Override
    public void loadBlacklist() {
        // A second call made during a request returns here, so the same page cannot be fetched
        // twice.
        if (loading) return;
        // a cursor of -1 means every page has already been loaded
        if (cursor != null && cursor == -1) {
            if (view != null) {
                ((BlacklistView) view).showEmpty();
            }
            return;
        }

        BlacklistApi model = (BlacklistApi) this.model;
        if (model != null) {
            Observable<FunmeBaseeResponse<LikeBlackUserResponse>> call =
                    model.fetchBlacklist(cursor);
            // Set only once a request is actually made; both callbacks clear it, and with a null
            // model it stays false.
            loading = true;
            RequestHelper.executeWithModel(call, this.model, view, false,
                    (LikeBlackUserResponse response) -> {
                        if (response != null) {
                            // The view receives the cursor this page was requested with, because
                            // the stored cursor is only replaced afterwards, so a first page
                            // arrives with null.
                            if (response.getContent() != null && !response.getContent().isEmpty()) {
                                if (view != null) {
                                    ((BlacklistView) view).showUsers(response.getContent(), cursor);
                                }
                            } else {
                                // An empty first page still goes through showUsers as an empty
                                // list, while an empty later page goes to showEmpty.
                                if (cursor == null) {
                                    if (view != null) {
                                        ((BlacklistView) view).showUsers(EmptyList.INSTANCE, cursor);
                                    }
                                } else {
                                    if (view != null) {
                                        ((BlacklistView) view).showEmpty();
                                    }
                                }
                            }
                            // A missing next cursor becomes -1. After the last page, for example,
                            // the next loadBlacklist calls showEmpty without making any request.
                            cursor = response.getCursor() == null ? -1 : response.getCursor();
                        }
                        loading = false;
                        return Unit.INSTANCE;
                    },
                    (code, s) -> {
                        loading = false;
                        if (view != null) {
                            ((BlacklistView) view).showError();
                        }
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    @Override
    public void unblockUser(int unblockedId, int position) {
        BlacklistApi model = (BlacklistApi) this.model;
        if (model != null) {
            Observable<FunmeBaseeResponse<Object>> call = model.removeFromBlacklist(unblockedId);
            if (call != null) {
                // the trailing 8 is the default-argument mask
                RequestHelper.executeDefault(call,
                        view, true,
                        new UnblockCallback(unblockedId, this, position),
                        null,
                        8);
            }
        }
    }
}
