/*
 * Receives the result of the topic check and either publishes the post or trims the topic
 * selection. It hides the loading state first and shows a network error if the check failed. On
 * success it compares how many topics came back with how many are selected. Equal counts publish
 * through the presenter. Any difference rewrites selectedTopicIds to the topics still returned,
 * refreshes the topic views and shows a toast, so the user must send again.
 */
package app.moment.send;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeToppic;
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;
import com.melvalia.xmeet.square_send.bean.SendMomentData;

import app.chat.callback.RequestHelper;
import app.moment.send.view.SendMomentView2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SendAfterTopicCheck extends Lambda<Unit> implements Function2<Boolean, ArrayList<LikeToppic>, Unit> {
    public final String content;
    public final MeetNewSkinSendMoomentActivity activity;

    @Override
    public Unit invoke(Boolean success, ArrayList<LikeToppic> ableTopics) {
        boolean succeeded = success.booleanValue();
        this.activity.hideLoading();
        if (succeeded) {
            // The test is on counts alone. For example, selected [3, 7, 9] with returned topics 3
            // and 9 gives 2 against 3, so the filter below runs.
            if (ableTopics.size() != this.activity.selectedTopicIds.size()) {
                // Keep only the selected topics that are still available.
                final Iterable<Integer> selectedTopicIds = this.activity.selectedTopicIds;
                ArrayList<Integer> keptTopicIds = new ArrayList<>();
                Iterator<Integer> it = selectedTopicIds.iterator();
                while (it.hasNext()) {
                    Integer topicId = it.next();
                    int selectedId = topicId.intValue();
                    Iterator<LikeToppic> topicIterator = ableTopics.iterator();
                    LikeToppic found = null;
                    while (topicIterator.hasNext()) {
                        LikeToppic topic = topicIterator.next();
                        if (topic.getTopicId() == selectedId) {
                            found = topic;
                            break;
                        }
                    }
                    if (found != null) {
                        keptTopicIds.add(topicId);
                    }
                }
                // Clearing and refilling keeps the same list object, so every holder of
                // selectedTopicIds sees the trimmed result. In the example above it becomes [3,
                // 9], in the original order.
                this.activity.selectedTopicIds.clear();
                this.activity.selectedTopicIds.addAll(keptTopicIds);
                this.activity.refreshSelectedTopics();
                this.activity.syncRecentTopicSelection();
                RequestHelper.showToast(this.activity, this.activity.getString(R.string.av1), 0, 2, null);
            } else {
                // A null presenter skips publishing silently. The loading state was already hidden
                // above.
                SendMomentView2 sendMomentView2 = (SendMomentView2) this.activity.presenter;
                if (sendMomentView2 != null) {
                    MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity = this.activity;
                    sendMomentView2.publishMoment(meetNewSkinSendMoomentActivity, new SendMomentData(meetNewSkinSendMoomentActivity.fromSource, 0, this.content, meetNewSkinSendMoomentActivity.selectedPics, meetNewSkinSendMoomentActivity.selectedVideos, meetNewSkinSendMoomentActivity.selectedTopicIds));
                }
            }
        } else {
            this.activity.showNetworkError();
        }
        return Unit.INSTANCE;
    }

    public SendAfterTopicCheck(MeetNewSkinSendMoomentActivity activity, String content) {
        super(2);
        this.activity = activity;
        this.content = content;
    }
}
