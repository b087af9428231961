/*
 * Detail-screen view contract bound to MomentView, adding like, load and status callbacks.
 */
package moment.api;

import java.util.List;

public interface MomentDetailView extends BaseMomentView<MomentView> {
    void onMomentLiked(boolean refresh, Long lastId, int type);

    void onMomentsLoaded(boolean refresh, Long lastId, int type, int count, List<Long> firstIds, List<Long> secondIds);

    void onStatusChanged(int status, boolean changed);
}
