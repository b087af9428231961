/*
 * Binds a list of moments into a RecyclerView using three row layouts chosen by moment id. Two
 * sentinel ids produce rows holding a horizontal or flex-wrapped list of hot ongoing topics from
 * MomentTopicUtil. Every other moment becomes a card. onBindItem fills the card's text, image grid
 * or sized video cover, relative time, known topic tags, author block and like and comment
 * counters. It also attaches click listeners built from this adapter, the holder, the moment and
 * its position. The pending row with id -1 is tied to MomentSender through one progress listener,
 * and onViewRecycled detaches any of three shared video players still pointing at a recycled
 * holder.
 */
package app.square.moment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.Dress;
import com.melvalia.xmeet.bean.FunTopicMoment;
import com.melvalia.xmeet.bean.LikeDressSStore;
import com.melvalia.xmeet.bean.LikeToppic;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetPendanttConfig;
import com.melvalia.xmeet.square.ui.view.FunmeMomentPictureLayoutManager;
import com.melvalia.xmeet.widget.LikeAllTranslatteTextView;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.friend.UserProfile;
import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.util.DeviceInfo;
import app.util.TimeSync;
import app.util.ViewExtKt;
import app.chat.callback.ChatHelperKt;
import app.image.DecorationCache;
import app.image.ImageLoader;
import app.image.RichTextRenderer;
import app.moment.draft.MomentSender;
import app.moment.draft.MomentTopicUtil;
import app.moment.filter.CachedVideoPlayer;
import app.moment.filter.ListVideoPlayer;
import app.moment.filter.MomentVideoManager;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Row types 1, 2 and 3 come from getItemViewType and are bound by onBindItem. The public fields
 * are plain mutable fields set by the owner. Within this class, only onTopicSelected and
 * viewedMomentIds are used directly.
 */
public final class MomentAdapter extends CommonAdapter<MeetMomeent> {
    public Function3<? super CommonViewHolder, ? super MeetMomeent, ? super Integer, Unit> onMomentAvatarClick;
    public Function3<? super CommonViewHolder, ? super MeetMomeent, ? super Integer, Unit> onMomentMoreClick;
    public Function3<? super CommonViewHolder, ? super MeetMomeent, ? super Integer, Unit> onMomentCommentClick;
    public Function3<? super CommonViewHolder, ? super MeetMomeent, ? super Integer, Unit> onMomentLikeClick;
    public Function3<? super CommonViewHolder, ? super MeetMomeent, ? super Integer, Unit> onMomentDeleteClick;
    public Function3<? super CommonViewHolder, ? super MeetMomeent, ? super Integer, Unit> onMomentShareClick;
    public String keyword = "";
    public Function1<? super LikeToppic, Unit> onTopicSelected;
    public Function0<Unit> onEmptyAction;
    /**
     * Holds the ids of bound moments written by other users. Being a HashSet, rebinding the same
     * row adds no duplicate, and nothing in this class clears it.
     */
    public HashSet<Long> viewedMomentIds = new HashSet();
    public long lastClickTime = 0L;
    /**
     * This adapter's single registration on MomentSender. Each bind of the pending row removes the
     * old one before adding a new one, so this path never leaves two registered.
     */
    private VideoProgressListener progressListener;

    // Moment ids -3 and -2 mark the rows that show topic lists instead of a moment
    @Override
    public int getItemViewType(int position) {
        // The -3 check runs first, then -2. Every other id, including -1 for the pending row, maps
        // to type 1, the moment card.
        return this.dataList.get(position).getMomentId() == -3L
                ? 3
                : this.dataList.get(position).getMomentId() == -2L ? 2 : 1;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 inflates jh, type 3 inflates jk, and any other type falls back to the card layout
        // je.
        if (viewType == 2) {
            return CommonViewHolder.create(this.context, parent, R.layout.jh);
        } else {
            return viewType == 3 ? CommonViewHolder.create(this.context, parent, R.layout.jk) : CommonViewHolder.create(this.context, parent, R.layout.je);
        }
    }

    public MomentAdapter(Context context) {
        super(context, 0, null, null, null, 28);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onBindItem(CommonViewHolder holder, MeetMomeent bean, int position) {
        MeetMomeent moment = bean;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(moment, "bean");
        // The tag is set before any branch, so it points at the current moment even for the topic
        // rows that return early.
        holder.tag = moment;
        // Type 3 row: a flex-wrapped list of the hot ongoing topics, leaving out the one matching
        // this sentinel moment's first topic id.
        if (moment.getMomentId() == -3L) {
            RecyclerView recyclerView;
            recyclerView = (RecyclerView)holder.findView(R.id.aa6);
            // Flex direction 0 is row, so tags wrap left to right. The layout manager and
            // TopicAdapter are created anew on every bind, so no topic list carries over between
            // binds.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(holder.context);
            layoutManager.setFlexDirection(0);
            recyclerView.setLayoutManager(layoutManager);
            TopicAdapter topicAdapter = new TopicAdapter();
            topicAdapter.onTopicClick = new TopicClickTracker(this);
            recyclerView.setAdapter(topicAdapter);
            ArrayList<LikeToppic> data = MomentTopicUtil.Companion
                    .getInstance().copyHotOngoingTopics();
            List aNew = new ArrayList();
            // Only the first topic id is compared. Example: if it is 7, topic 7 is dropped from
            // the copied list and the rest keep their order. With no topic ids, nothing is
            // dropped.
            for (Object topic : data) {
                if (!moment.getTopicIds().isEmpty()
                        && ((LikeToppic) topic).getTopicId() == moment.getTopicIds().get(0).getId()) {
                    // Same topic ID - skip
                } else {
                    aNew.add(topic);
                }
            }
            topicAdapter.topics.clear();
            topicAdapter.topics.addAll(aNew);
            topicAdapter.notifyDataSetChanged();
            // Clears any root click listener, so a tap outside the topic list does nothing on this
            // row.
            holder.rootView.setOnClickListener(null);
            return;
        }
        // Type 2 row: the same hot ongoing topics in a horizontal list (orientation 0). It is
        // unfiltered, uses a different click handler, and leaves the root click listener as it is.
        if (moment.getMomentId() == -2L) {
            RecyclerView recyclerView;
            recyclerView = (RecyclerView)holder.findView(R.id.aah);
            Context context = holder.context;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(0);
            recyclerView.setLayoutManager(layoutManager);
            TopicAdapter topicAdapter = new TopicAdapter();
            topicAdapter.onTopicClick = new TopicExposureTracker(this);
            recyclerView.setAdapter(topicAdapter);
            ArrayList<LikeToppic> topics = MomentTopicUtil.Companion
                    .getInstance().copyHotOngoingTopics();
            topicAdapter.topics.clear();
            topicAdapter.topics.addAll(topics);
            topicAdapter.notifyDataSetChanged();
            return;
        }
        // From here on the moment is a regular card, and tapping the card root goes to the action
        // listener.
        holder.rootView.setOnClickListener(new MomentActionClickListener(
                this,
                holder,
                moment,
                position
        ));

        // Official moments (officialUserId other than -1) render content as markup with tappable
        // links and disable long press. User moments get plain text, allow long press, and bind
        // ag1 together with text view aum.
        if (moment.getOfficialUserId() != -1) {
            final TextView momentContentTv = (TextView) holder.findView(R.id.aiu);
            // The view is set to empty before the markup call, so no text from an earlier bind
            // stays in it.
            momentContentTv.setText("");
            RichTextRenderer.INSTANCE.appendMarkup(moment.getContent(), momentContentTv, moment.getCreateTime(), null);
            // LinkMovementMethod is what makes link spans in the text respond to taps.
            momentContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            momentContentTv.setLongClickable(false);
            // Here and below, visibility 8 is View.GONE and 0 is View.VISIBLE.
            holder.setVisibility(R.id.ag1, 8);
        } else {
            TextView momentContentTv = (TextView) holder.findView(R.id.aiu);
            momentContentTv.setText(moment.getContent());
            momentContentTv.setLongClickable(true);
            holder.setVisibility(R.id.ag1, 0);
            LikeAllTranslatteTextView view = (LikeAllTranslatteTextView) holder.findView(R.id.ag1);
            view.bind(moment, (TextView) holder.findView(R.id.aum));
            view.setOnClickEvent(new MomentListTranslateAction(moment, this, holder, position));
            view.setOnChangeShowEvent(new TranslateToggleCallback(moment));
        }

        // A non-empty video url wins over images. Without a video, a non-empty image list shows
        // grid a9q; with neither, both the grid and the video frame oj are hidden.
        String video = moment.getVideo();
        if (video == null || video.length() == 0) {
            Collection images = moment.getImages();
            if (images == null || images.isEmpty()) {
                ((RecyclerView) holder.findView(R.id.a9q)).setVisibility(8);
                ((FrameLayout) holder.findView(R.id.oj)).setVisibility(8);
            } else {
                ((FrameLayout) holder.findView(R.id.oj)).setVisibility(8);
                // A new image adapter and picture layout manager are built on every bind from the
                // full image list, and checkNotNull holds because the list was just found
                // non-empty.
                MomentImageAdapter adapter = new MomentImageAdapter(this.context);
                List<String> imageUrls = moment.getImages();
                Intrinsics.checkNotNull(imageUrls);
                adapter.addItems(imageUrls, true);
                adapter.itemClickListener = new ImageGridChildClickCallback(this, adapter, holder, moment);
                RecyclerView rv = (RecyclerView) holder.findView(R.id.a9q);
                rv.setVisibility(0);
                Context context = rv.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                FunmeMomentPictureLayoutManager pictureLayoutManager = new FunmeMomentPictureLayoutManager(context);
                rv.setLayoutManager(pictureLayoutManager);
                rv.setAdapter(adapter);
                // With nested scrolling off, the grid does not scroll inside the outer list.
                rv.setNestedScrollingEnabled(false);
                Context context2 = rv.getContext();
                // Touches on the grid are fed to a GestureDetector whose listener holds this
                // card's holder.
                TapPerformClickListener itemGestureListener = new TapPerformClickListener(holder);
                GestureDetector itemGestureDetector = new GestureDetector(context2, itemGestureListener);
                rv.setOnTouchListener(new GestureTouchListener(itemGestureDetector));
            }
        } else {
            ((RecyclerView) holder.findView(R.id.a9q)).setVisibility(8);
            ((FrameLayout) holder.findView(R.id.oj)).setVisibility(0);
            String video1 = moment.getVideo();
            Intrinsics.checkNotNull(video1);
            // Sizes come from the w and h query parameters. A result of 0 (missing or not a
            // number) falls back to 230, so a url without hints gives a square frame.
            int widthParam = getQueryIntParam(video1, "w");
            int videoWidth = widthParam;
            if (videoWidth == 0) {
                videoWidth = 230;
            }

            String video2 = moment.getVideo();
            Intrinsics.checkNotNull(video2);
            int heightParam = getQueryIntParam(video2, "h");
            int videoHeight = heightParam;
            if (videoHeight == 0) {
                videoHeight = 230;
            }

            ViewGroup.LayoutParams params = ((FrameLayout) holder.findView(R.id.oj)).getLayoutParams();
            // The longer side is set to 230dp in pixels and the other keeps the aspect ratio by
            // integer division. Example: w=1920, h=1080 and a maxWidth of 690px give 690 by
            // 1080*690/1920 = 388. Equal sides take the else branch and give a square.
            int maxWidth = DeviceInfo.Companion.dpToPx(this.context, 230.0F);
            int width;
            int height;
            if (videoWidth > videoHeight) {
                width = maxWidth;
                height = videoHeight * maxWidth / videoWidth;
            } else {
                width = videoWidth * maxWidth / videoHeight;
                height = maxWidth;
            }

            params.width = width;
            params.height = height;
            ((FrameLayout) holder.findView(R.id.oj)).setLayoutParams(params);
            String video3 = moment.getVideo();
            String video4 = moment.getVideo();
            String convertVideoUrlFormat = video3;
            // The cover is loaded from the video url without its query part
            if (StringsKt.contains(video4, "?", false)) {
                String fullVideoUrl = moment.getVideo();
                Intrinsics.checkNotNull(fullVideoUrl);
                String searchedVideoUrl = moment.getVideo();
                Intrinsics.checkNotNull(searchedVideoUrl);
                // Example: for a url ending in clip.mp4?w=720&h=1280, the cover is loaded from the
                // part ending in clip.mp4. A url without ? is used whole.
                int queryStart = StringsKt.indexOf(searchedVideoUrl, "?", 0, false);
                convertVideoUrlFormat = fullVideoUrl.substring(0, queryStart);
                Intrinsics.checkNotNullExpressionValue(convertVideoUrlFormat, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }

            // The cover goes into yw at the computed pixel size. The frame's click listener then
            // gets the raw w and h values, which may be 0, not the 230 fallbacks.
            ImageLoader.Helper.load(
                    ImageLoader.helper, this.context,
                    convertVideoUrlFormat, (ImageView) holder.findView(R.id.yw),
                    null, width, height,
                    false, false, 200
            );
            ((FrameLayout) holder.findView(R.id.oj)).setOnClickListener(new PlayVideoClickListener(moment, this, widthParam, heightParam));
        }

        // Elapsed milliseconds become whole minutes, hours and days, each floored at 1, so a
        // future or under-a-minute time reads as 1 minute. Below 60 minutes the minute strings are
        // used, below 1440 the hour strings, otherwise the day strings, each with its own string
        // for exactly 1. Example: 150 minutes gives hours = 2 and string adp.
        long createTime = moment.getCreateTime();
        long currentTime = TimeSync.getInstance().now();
        long elapsed = currentTime - createTime;
        long minutes = Math.max(elapsed / (long) 60 / 1000L, 1L);
        long hours = Math.max(minutes / 60L, 1L);
        long days = Math.max(hours / 24L, 1L);
        holder.setText(
                R.id.ato,
                (minutes < 60L ?
                        (minutes == 1L ? ViewExtKt.getAppStringFormatted(R.string.adq, minutes) : ViewExtKt.getAppStringFormatted(R.string.ads, minutes)) :
                        (
                                minutes < 1440L ?
                                        (
                                                hours == 1L ? ViewExtKt.getAppStringFormatted(R.string.adn, hours) : ViewExtKt.getAppStringFormatted(R.string.adp, hours)
                                        ) :
                                        (
                                                days == 1L ? ViewExtKt.getAppStringFormatted(R.string.adk, days) : ViewExtKt.getAppStringFormatted(R.string.adm, days)
                                        )

                        )
                )
        );
        holder.setVisibility(R.id.ato, 0);
        // Topic tags get a fresh flex row on every bind. showFirstTag is taken from isHot, and tag
        // taps go to onTopicSelected.
        RecyclerView topicTagList = (RecyclerView) holder.findView(R.id.aak);
        FlexboxLayoutManager topicLayoutManager = new FlexboxLayoutManager(this.context);
        topicLayoutManager.setFlexDirection(0);
        topicTagList.setLayoutManager(topicLayoutManager);
        TopicTagAdapter topicTagAdapter = new TopicTagAdapter();
        topicTagAdapter.showFirstTag = moment.isHot();
        topicTagAdapter.onItemClick = this.onTopicSelected;
        Iterable momentTopics = moment.getTopicIds();
        Collection filteredTopics = new ArrayList();

        for (Object element : momentTopics) {
            FunTopicMoment topic = ((FunTopicMoment) element);
            MomentTopicUtil topicUtil = MomentTopicUtil.Companion.getInstance();
            int topicId = topic.getId();
            // Only topics found in one of the cached topic lists are shown
            boolean knownTopic = false;
            // The labelled break leaves both loops at the first match. A topic id found in none of
            // the six cached lists is left out, so with empty caches no tags show.
            search:
            for (Iterable<LikeToppic> group : Arrays.<Iterable<LikeToppic>>asList(
                    topicUtil.getNormalOngoingTopics(), topicUtil.getHotOngoingTopics(), topicUtil.getNormalFutureTopics(),
                    topicUtil.getHotFutureTopics(), topicUtil.getNormalPastTopics(), topicUtil.getHotPastTopics())) {
                for (LikeToppic item : group) {
                    if (item.getTopicId() == topicId) {
                        knownTopic = true;
                        break search;
                    }
                }
            }
            if (knownTopic) {
                filteredTopics.add(element);
            }
        }

        topicTagAdapter.items.clear();
        topicTagAdapter.items.addAll(filteredTopics);
        topicTagList.setAdapter(topicTagAdapter);
        // The tag list collapses when no topic survived the filter.
        topicTagList.setVisibility(topicTagAdapter.items.isEmpty() ? 8 : 0);
        // The content view is hidden when the content is empty, even though it was filled above.
        holder.setVisibility(R.id.aiu, moment.getContent().length() > 0 ? 0 : 8);
        // ai0 is hidden for official moments, for the viewer's own moments and for authors of the
        // viewer's gender, and shown otherwise.
        int vipReportVisibility = 0;
        if (moment.getOfficialUserId() != -1) {
            vipReportVisibility = 8;
        } else if (moment.getUserId() == UserProfile.companion.getInstance().getUserId() || moment.getGender() == UserProfile.companion.getInstance().getGender()) {
            vipReportVisibility = 8;
        }
        holder.setVisibility(R.id.ai0, vipReportVisibility);
        holder.setOnClickListener(R.id.ai0, new MomentItemClickListener(this, holder, moment, position));
        // vu shows only on user moments, while its click listener is attached on every card.
        holder.setVisibility(R.id.vu, moment.getOfficialUserId() == -1 ? 0 : 8);
        holder.setOnClickListener(R.id.vu, new MomentDeleteClickListener(this, holder, moment, position));
        // Id -1 is the moment held by MomentSender. When a resend is possible, the resend controls
        // show instead of a9a. Each bind of this row replaces this adapter's listener on MomentSender.
        if (moment.getMomentId() == -1L) {
            holder.setVisibility(R.id.awv, 0);
            holder.setVisibility(R.id.ns, 0);
            if ((MomentSender.Companion.getInstance()).getCanResend()) {
                holder.setVisibility(R.id.aj_, 0);
                holder.setVisibility(R.id.aqx, 0);
                holder.setVisibility(R.id.a9a, 8);
            } else {
                holder.setVisibility(R.id.aj_, 8);
                holder.setVisibility(R.id.aqx, 8);
                holder.setVisibility(R.id.a9a, 0);
            }

            (MomentSender.Companion.getInstance()).listeners.remove(this.progressListener);
            // Removing the earlier listener first keeps MomentSender from updating a holder this
            // adapter bound before, since the pending row may now sit in another holder.
            this.progressListener = new VideoProgressListener(holder);
            (MomentSender.Companion.getInstance()).listeners.add(this.progressListener);
            holder.setOnClickListener(R.id.aqx, new RepostClickListener(this));
            holder.setOnClickListener(R.id.awv, EmptyClickListenerC.INSTANCE);
            holder.setOnClickListener(R.id.ns, EmptyClickListenerD.INSTANCE);
            holder.setOnClickListener(R.id.aj_, new DebouncedActionClickListener(this));
        } else {
            holder.setVisibility(R.id.awv, 8);
            holder.setVisibility(R.id.aj_, 8);
            holder.setVisibility(R.id.ns, 8);
        }

        // Official moments hide nickname, age and a2v, show aol, drop the pendant and use drawable
        // a88 as the avatar.
        if (moment.getOfficialUserId() != -1) {
            holder.setVisibility(R.id.any, 8);
            holder.setVisibility(R.id.agq, 8);
            holder.setVisibility(R.id.a2v, 8);
            holder.setVisibility(R.id.aol, 0);
            ((FunmeAvatarImageView) holder.findView(R.id.a9z)).setPendant(null);
            ((ImageView) holder.findView(R.id.a9z)).setImageDrawable(null);
            Drawable officialAvatar = ContextCompat.getDrawable(this.context, R.drawable.a88);
            ((ImageView) holder.findView(R.id.a9z)).setImageDrawable(officialAvatar);
            TextView nicknameView = (TextView) holder.findView(R.id.any);
            // The nickname colour is reset with VIP type 0, the same slot that carries getVipType
            // for user moments.
            app.client.main.view.ext.ViewExtKt.updateTextColor$default(nicknameView, 0, false, 2);
            holder.setVisibility(R.id.yt, 8);
        } else {
            holder.setVisibility(R.id.any, 0);
            holder.setVisibility(R.id.agq, 0);
            holder.setVisibility(R.id.a2v, 0);
            holder.setVisibility(R.id.aol, 8);
            // Nickname colour and the yy badge both follow the author's VIP type.
            app.client.main.view.ext.ViewExtKt.updateTextColor$default((TextView) holder.findView(R.id.any), moment.getVipType(), false, 2);
            app.client.main.view.ext.ViewExtKt.setVisibleForState((ImageView) holder.findView(R.id.yy), moment.getVipType());
            holder.setText(R.id.any, moment.getNickname());
            holder.setText(R.id.agq, String.valueOf(moment.getAge()));
            FunmeAvatarImageView avatarView = (FunmeAvatarImageView) holder.findView(R.id.a9z);
            String pendant = moment.getPendant();

            // The own moments show the pendant currently worn by the user
            Integer authorId = moment.getUserId();
            // A null author id skips the override and keeps the moment's own pendant.
            if (authorId != null) {
                int authorIdValue = authorId;
                int myUserId = UserProfile.companion.getInstance().getUserId();
                if (authorIdValue == myUserId) {
                    pendant = UserProfile.companion.getInstance().getPendant();
                }
            }

            String pendant1 = pendant;
            MeetPendanttConfig meetPendanttConfig;
            // Null or empty pendant means none. A code missing from DecorationCache.decorationMap
            // still yields a config, built from a newly created LikeDressSStore.
            if (pendant1 == null || Intrinsics.areEqual(pendant1, "")) {
                meetPendanttConfig = null;
            } else {
                Dress dress = (LikeDressSStore) DecorationCache.decorationMap.get(pendant1);
                if (dress == null) {
                    dress = new LikeDressSStore();
                }
                meetPendanttConfig = new MeetPendanttConfig(dress.getName(), dress.getCode(), dress.getResource(), 0L);
            }

            avatarView.setPendant(meetPendanttConfig);
            ImageView avatarImage = (ImageView) holder.findView(R.id.a9z);
            String avatar = moment.getAvatar();
            // A null avatar or a null resolved url becomes an empty string, so loadAvatar always
            // receives a non-null url.
            String avatarUrl = avatar != null
                    ? ChatHelperKt.resolveAvatarUrl(avatar) : null;
            if (avatarUrl == null) {
                avatarUrl = "";
            }

            ChatHelperKt.loadAvatar(avatarImage, avatarUrl, null, false, 6);
            // yt shows only when authState is 1.
            holder.setVisibility(R.id.yt, moment.getAuthState() == 1 ? 0 : 8);
        }

        holder.setOnClickListener(R.id.n6, new DebouncedItemClickListener(this, holder, moment, position));
        // A liked moment shows drawable a_i with a shared listener; an unliked one shows a_h. The
        // like listener, which also receives the count view, is attached only while the moment is
        // not liked.
        if (moment.getLiked()) {
            TextView likedView = (TextView) holder.findView(R.id.an1);
            ViewExtKt.setLeftDrawable(likedView, R.drawable.a_i);
            likedView.setOnClickListener(NoOpClickListener.INSTANCE);
        } else {
            TextView likeView = (TextView) holder.findView(R.id.an1);
            ViewExtKt.setLeftDrawable(likeView, R.drawable.a_h);
            likeView.setOnClickListener(new MomentLikeClickListener(moment, this, holder, position, likeView));
        }

        // Zero shows string a4a, 1 to 9999 the plain number, and 10000 and up a k form. When the
        // hundreds digit is 0, integer thousands are used, e.g. 12034 gives 120, ends in 0, so
        // 12k. Otherwise one decimal is kept, e.g. 12345 gives 12.3k.
        if (moment.getLikeCount() == 0) {
            holder.setTextRes(R.id.an1, R.string.a4a);
        } else if (1 <= moment.getLikeCount() && moment.getLikeCount() < 10000) {
            holder.setText(R.id.an1, String.valueOf(moment.getLikeCount()));
        } else if (StringsKt.last(String.valueOf(moment.getLikeCount() / 100)) == '0') {
            holder.setText(R.id.an1, moment.getLikeCount() / 1000 + "k");
        } else {
            // String.format uses the default locale, so the decimal separator follows the device,
            // e.g. 12,3k.
            String likeCountString = String.format("%.1fk", Arrays.copyOf(new Object[]{(float) moment.getLikeCount() / 1000.0F}, 1));
            Intrinsics.checkNotNullExpressionValue(likeCountString, "format(format, *args)");
            holder.setText(R.id.an1, likeCountString);
        }

        // Comment counts follow the same rules, with string pz for zero.
        if (moment.getCommentCount() == 0) {
            holder.setTextRes(R.id.ain, R.string.pz);
        } else if (1 <= moment.getCommentCount() && moment.getCommentCount() < 10000) {
            holder.setText(R.id.ain, String.valueOf(moment.getCommentCount()));
        } else if (StringsKt.last(String.valueOf(moment.getCommentCount() / 100)) == '0') {
            holder.setText(R.id.ain, moment.getCommentCount() / 1000 + "k");
        } else {
            String likeCountString = String.format("%.1fk", Arrays.copyOf(new Object[]{(float) moment.getCommentCount() / 1000.0F}, 1));
            Intrinsics.checkNotNullExpressionValue(likeCountString, "format(format, *args)");
            holder.setText(R.id.ain, likeCountString);
        }

        holder.setOnClickListener(R.id.ain, new MomentJumpClickListener(this, holder, moment, position));
        if (moment.getUserId() != UserProfile.companion.getInstance().getUserId()) {
            // Only other users' moments are recorded. The sentinel rows returned earlier and never
            // reach this point.
            this.viewedMomentIds.add(moment.getMomentId());
        }

    }

    // Reads an integer query parameter of the url, 0 when it is missing or not a number
    public final int getQueryIntParam(String url, String key) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(key, "name");
        Map<String, String> parameterMap = new HashMap<>();
        // Without a ?, indexOf gives -1, so the whole url is read as the query. Pairs split on &
        // and then =. A part without = is skipped, a=b=c keeps only b, and a repeated key keeps
        // its last value. Example: v.mp4?w=720&h=1280 gives w 720 and h 1280, while h=abc gives 0.
        String queryStr = url.substring(StringsKt.indexOf(url, "?", 0, false) + 1, url.length());
        Intrinsics.checkNotNullExpressionValue(queryStr, "this as java.lang.String\u2026ing(startIndex, endIndex)");

        for (String param : StringsKt.split(queryStr, new String[]{"&"}, false, 0)) {
            List parts = StringsKt.split(param, new String[]{"="}, false, 0);
            if (parts.size() > 1) {
                parameterMap.put((String) parts.get(0), (String) parts.get(1));
            }
        }

        String rawValue;
        rawValue = parameterMap.get(key);
        Integer value = StringsKt.toIntOrNull(rawValue != null ? rawValue : "");
        return value != null ? value : 0;
    }

    /**
     * Each of the three shared players is checked on its own. One whose reference still points at
     * this holder is detached or released, so none stays attached to a view that will be bound to
     * another moment. A null or cleared reference never matches.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        CommonViewHolder commonHolder = (CommonViewHolder) holder;
        Intrinsics.checkNotNullParameter(commonHolder, "holder");
        SoftReference<CommonViewHolder> cachedHolderRef = CachedVideoPlayer.holderSoftRef;
        if (Intrinsics.areEqual(cachedHolderRef != null ? cachedHolderRef.get() : null, commonHolder)) {
            CachedVideoPlayer.instance.detachPlayer();
        }

        WeakReference<CommonViewHolder> listHolderRef = ListVideoPlayer.holderRef;
        if (Intrinsics.areEqual(listHolderRef != null ? listHolderRef.get() : null, commonHolder)) {
            ListVideoPlayer.instance.detachPlayer();
        }

        WeakReference<CommonViewHolder> managerHolderRef = MomentVideoManager.viewRef;
        if (Intrinsics.areEqual(managerHolderRef != null ? managerHolderRef.get() : null, commonHolder)) {
            MomentVideoManager.releasePlayer();
        }

    }
}
