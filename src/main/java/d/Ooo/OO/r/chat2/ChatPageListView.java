/*
 * Declares what a chat message list view offers its presenter. Messages can be appended at a
 * position, prepended, or replaced. The view also tracks paging state (loading more, has-more,
 * page index), empty and spinner states, and ads, gifts, liked users and moments shown alongside
 * the messages. setMode is the only method with a body, and it just forwards to setTabIndex.
 */
package d.Ooo.OO.r.chat2;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.ui.base.BaseView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public interface ChatPageListView extends BaseView {
    /**
     * Inserts at an explicit position, whereas prependMessages and replaceMessages take a scroll
     * flag instead.
     */
    void appendMessages(ArrayList<IMMessage> messages, int position);

    void clearList();

    void finishLoading();

    String getFromSource();

    void hideEmpty();

    void hideSpinner();

    boolean isBlocked(String userId);

    boolean isEmpty();

    boolean isLoadingMore();

    void loadMore();

    void prependMessages(ArrayList<IMMessage> messages, boolean scroll);

    void refreshList();

    void reload();

    void removeAt(int position);

    void replaceMessages(ArrayList<IMMessage> messages, boolean scroll);

    void resetState();

    void setAds(List<FunAdsRessponse> ads);

    void setBalance(BigDecimal balance);

    void setFlags(boolean first, boolean second);

    void setHasMore(boolean hasMore);

    void setPageIndex(int index);

    void setProgress(float progress, int current, int total, boolean first, boolean second);

    void setRefreshing(boolean refreshing);

    void setSelectable(boolean selectable);

    void setTabIndex(int index);

    /**
     * The receive step's name for setTabIndex: a message came into a chat this user did not start
     * (2), the scene the notification reminder reports.
     */
    default void setMode(int mode) {
        // Because it forwards here, an implementation that overrides setTabIndex changes setMode's
        // behaviour too.
        setTabIndex(mode);
    }

    void showEndState();

    void showGiftResult(FunGifttVo gift, int count, boolean success);

    void showHeader();

    void showLikeUser(LikeUserPrevviewInfo info);

    void showMoment(MeetMomentReesponse moment);

    void updateItem(String id, int position, int state);
}
