/*
 * Runs after a sensitive-word check of the post's text and decides what happens next. An empty
 * result lets the post go on: text that fully matches the digit-sequence pattern is refused with a
 * toast, and any other text shows the loading state and has its selected topics checked before
 * SendAfterTopicCheck publishes the post or trims the topics. A non-empty result blocks the post,
 * shows the tip dialog and sends a tracking event for each flagged word.
 */
package app.moment.send;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunSensitiiveWord;
import com.melvalia.xmeet.bean.FunTopicDetailRequest;
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.friend.UserProfile;
import app.ui.dialog3.CommonDialog;
import app.chat.callback.RequestHelper;
import app.moment.filter.SensitiveWordFilter;
import app.moment.draft.MomentTopicUtil;
import app.moment.draft.EmptyTopicsCallback;
import app.moment.draft.LikeTopicFilter;
import d.Ooo.OO.track.BaseTrackData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentCheckAction extends Lambda<Unit> implements Function1<List<? extends FunSensitiiveWord>, Unit> {
    public final MeetNewSkinSendMoomentActivity activity;
    public final String content;

    @Override
    public Unit invoke(List<? extends FunSensitiiveWord> list) {
        // The list is cast to ArrayList, so callers must pass that concrete type.
        ArrayList<FunSensitiiveWord> words = (ArrayList) list;
        if (words.isEmpty()) {
            // matches() requires the whole content to fit the pattern, so a partial match does not
            // block sending.
            if (SensitiveWordFilter.digitSequencePattern.matcher(this.content).matches()) {
                MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity = this.activity;
                RequestHelper.showToast(meetNewSkinSendMoomentActivity, meetNewSkinSendMoomentActivity.getString(R.string.e9), 0, 2, null);
            } else {
                this.activity.showLoading();
                MomentTopicUtil topicUtil = MomentTopicUtil.Companion.getInstance();
                MeetNewSkinSendMoomentActivity activity = this.activity;
                ArrayList<Integer> topics = activity.selectedTopicIds;
                SendAfterTopicCheck callback = new SendAfterTopicCheck(activity, this.content);
                // With no topics there is nothing to verify, so the callback runs at once with
                // success and an empty list. SendAfterTopicCheck then compares 0 with 0 and
                // publishes.
                if (topics.isEmpty()) {
                    callback.invoke(Boolean.TRUE, new ArrayList<>());
                } else {
                    RequestHelper.subscribe(topicUtil.getApi().getTopicDetail(new FunTopicDetailRequest(topics), UserProfile.companion.getInstance().commonParams()), null, false,
                            new LikeTopicFilter(topics, topicUtil, callback), new EmptyTopicsCallback(callback));
                }
            }
        } else {
            this.activity.getTipDialog().show();
            // Each flagged word is tracked on its own, always with entrance "1". For example,
            // words with ids 5 and 9 give two events.
            Iterator<FunSensitiiveWord> wordIterator = words.iterator();
            while (wordIterator.hasNext()) {
                int id = wordIterator.next().getId();
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_sensitive_words";
                trackData.statisticsObj = String.valueOf(id);
                trackData.entrance = String.valueOf(1);
                RequestHelper.track(trackData);
            }
        }
        return Unit.INSTANCE;
    }

    public ContentCheckAction(String content, MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        super(1);
        this.content = content;
        this.activity = meetNewSkinSendMoomentActivity;
    }
}
