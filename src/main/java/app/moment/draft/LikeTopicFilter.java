/*
 * One-argument callback for a topic detail response that passes true and the topics with non-zero
 * state to the wrapped callback. When the response or its topic list is null, it passes false and
 * an empty list instead. If the filtered list's size differs from the size of selectedIds, it also
 * restarts loading of hot and normal topics in the shared MomentTopicUtil.
 */
package app.moment.draft;

import com.melvalia.xmeet.bean.LikeToppic;
import com.melvalia.xmeet.bean.MeetTopicDetailResponse;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LikeTopicFilter extends Lambda implements Function1 {
    public final ArrayList<Integer> selectedIds;
    public final MomentTopicUtil progressState;
    public final Function2<Boolean, ArrayList<LikeToppic>, Unit> callback;
    
    public LikeTopicFilter(final ArrayList<Integer> selectedIds, final MomentTopicUtil progressState, final Function2<? super Boolean, ? super ArrayList<LikeToppic>, Unit> callback) {
        super(1);
        this.selectedIds = selectedIds;
        this.progressState = progressState;
        this.callback = (Function2<Boolean, ArrayList<LikeToppic>, Unit>)(Function2)callback;
    }
    
    @Override
    public Object invoke(final Object result) {
        final MeetTopicDetailResponse response = (MeetTopicDetailResponse)result;
        // The null-safe test covers both a null response and a response whose getTopics returns
        // null.
        if ((response != null ? response.getTopics() : null) != null) {
            // keep only the topics whose state is not 0
            final ArrayList<LikeToppic> list = new ArrayList<>();
            final Iterable<?> topics = response.getTopics();
            for (final Object topic : topics) {
                if (((LikeToppic)topic).getState() != 0) {
                    list.add((LikeToppic)topic);
                }
            }
            // the liked topics differ from the selection: reload both lists from the first page
            if (list.size() != this.selectedIds.size()) {
                // Each loading flag guards its own list, so a load already running is not started
                // twice. Only sizes are compared: for example, three non-zero topics against two
                // selected ids resets both pages to 1.
                if (!this.progressState.hotLoading) {
                    this.progressState.hotLoading = true;
                    this.progressState.hotPage = 1;
                    this.progressState.loadHotTopics();
                }
                if (!this.progressState.normalLoading) {
                    this.progressState.normalLoading = true;
                    this.progressState.normalPage = 1;
                    this.progressState.loadNormalTopics();
                }
            }
            this.callback.invoke(true, list);
        } else {
            this.callback.invoke(false, new ArrayList<>());
        }
        return Unit.INSTANCE;
    }
}
