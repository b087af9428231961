/*
 * Binds a list of comments under a single moment in a RecyclerView. Rows whose comment id is
 * -10086 take the header layout and are filled from the moment field; every other row takes the
 * comment layout and is filled from its own MeetCommment. Each clickable view gets a small
 * listener object that is handed this adapter, so listeners such as MomentUserClickListener read
 * callbacks and lastClickTime from the adapter at click time. formatTimeAgo builds the relative
 * time labels, and getUrlParamInt reads the video size from the URL query. When a holder is
 * recycled, the shared video player is released if it belongs to that holder.
 */
package app.square.moment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunTopicMoment;
import com.melvalia.xmeet.bean.LikeDressSStore;
import com.melvalia.xmeet.bean.LikeToppic;
import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetPendanttConfig;
import com.melvalia.xmeet.square.ui.view.FunmeMomentPictureLayoutManager;
import com.melvalia.xmeet.widget.LikeAllTranslatteTextView;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.imagerequest.ImageRequests;

import app.friend.UserProfile;
import app.image.DecorationCache;
import app.image.ImageLoader;
import app.image.RichTextRenderer;
import app.util.DeviceInfo;
import app.util.TimeSync;
import app.util.ViewExtKt;
import app.chat.callback.RequestHelper;
import app.moment.filter.MomentVideoManager;
import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.common.view.CommonHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MomentAdapter2 extends CommonAdapter<MeetCommment> {

    /**
     * Moment shown in the header row. It is read on every bind, so it must be set before the
     * header binds; while it is null the header row gets only its root click listener.
     */
    public MeetMomeent moment;

    public Function3<? super CommonViewHolder, ? super MeetMomeent, ? super Integer, Unit> onMomentLikeClickListener;

    public Function3<? super CommonViewHolder, ? super MeetMomeent, ? super Integer, Unit> onMomentAvatarClickListener;

    public Function3<? super CommonViewHolder, ? super MeetCommment, ? super Integer, Unit> onCommentClickListener;

    public Function3<? super CommonViewHolder, ? super MeetMomeent, ? super Integer, Unit> onMomentCommentClickListener;

    public Function3<? super CommonViewHolder, ? super MeetMomeent, ? super Integer, Unit> onMomentItemClickListener;

    /**
     * Called by MomentUserClickListener with the holder, the moment's official user id, its user
     * id and the row position.
     */
    public Function4<? super CommonViewHolder, ? super Integer, ? super Integer, ? super Integer, Unit> onUserClickListener;

    /**
     * Handed to each new TopicTagAdapter as its onItemClick when the header binds, so a change
     * here affects only later binds.
     */
    public Function1<? super LikeToppic, Unit> onTopicClickListener;

    /**
     * Time in milliseconds of the last user click accepted by MomentUserClickListener. It is kept
     * on the adapter, so one one-second window covers every row.
     */
    public long lastClickTime;

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 is the header row (see getItemViewType) and gets layout lw; every other type gets
        // i7.
        if (viewType != 1) {
            return CommonViewHolder.create(context, parent, R.layout.i7);
        }
        return CommonViewHolder.create(context, parent, R.layout.lw);
    }

    public MomentAdapter2(Context context) {
        super(context, 0, null, null, null, 30);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Parses the query after the first '?' into name/value pairs and returns the named value as an
     * int, or 0 when it is missing or not an integer. With no '?', indexOf gives -1, so parsing
     * starts at 0 and the whole string is scanned. Example: "v.mp4?w=720&h=1280" with name "h"
     * gives 1280, and "v.mp4?w=abc" with name "w" gives 0.
     */
    public final int getUrlParamInt(String url, String name) {
        String source;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(name, "name");
        HashMap bundle = new HashMap();
        int result = 0;
        int queryStart = StringsKt.indexOf(url, "?", 0, false) + 1;
        source = url.substring(queryStart, url.length());
        Intrinsics.checkNotNullExpressionValue(source, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // Pairs with no '=' are skipped, a repeated name keeps its later value, and in "a=b=c"
        // only "b" is kept.
        List<String> pairs = StringsKt.split(source, new String[]{"&"}, false, 0);
        for (String pair : pairs) {
            List aList = StringsKt.split(pair, new String[]{"="}, false, 0);
            if (aList.size() > 1) {
                bundle.put(aList.get(0), aList.get(1));
            }
        }
        String value = (String) bundle.get(name);
        if (value != null) {
            Integer number = StringsKt.toIntOrNull(value);
            if (number != null) {
                result = number;
            }
        }
        return result;
    }

    /**
     * Turns a past timestamp in milliseconds into a relative label, measured against TimeSync's
     * clock. Each unit is floored and then raised to at least 1, so a future time or one under a
     * minute old shows as 1 minute. Example: 150000 ms ago gives 2 minutes; 7200000 ms gives 120
     * minutes and so 2 hours; 259200000 ms gives 4320 minutes and so 72 / 24 = 3 days.
     */
    public final String formatTimeAgo(long time) {
        long nowTime = TimeSync.getInstance().now();
        long diff = nowTime - time;
        long unit = 60;
        long minutes = Math.max(diff / unit / 1000, 1L);
        long hours = Math.max(minutes / unit, 1L);
        long days = Math.max(hours / 24, 1L);
        // Below 60 minutes the minute strings apply, with adq for exactly one and ads otherwise.
        // The hour and day pairs below use the same singular/plural split.
        if (minutes < 60) {
            if (minutes == 1) {
                return ViewExtKt.getAppStringFormatted(R.string.adq, Long.valueOf(minutes));
            }
            return ViewExtKt.getAppStringFormatted(R.string.ads, Long.valueOf(minutes));
        }
        // 1440 minutes is 24 hours; from that point on the day count is used.
        if (minutes < 1440) {
            if (hours == 1) {
                return ViewExtKt.getAppStringFormatted(R.string.adn, Long.valueOf(hours));
            }
            return ViewExtKt.getAppStringFormatted(R.string.adp, Long.valueOf(hours));
        }
        if (days == 1) {
            return ViewExtKt.getAppStringFormatted(R.string.adk, Long.valueOf(days));
        }
        return ViewExtKt.getAppStringFormatted(R.string.adm, Long.valueOf(days));
    }

    @Override
    public int getItemViewType(int position) {
        // Checks only the header marker id, so a header bean anywhere in dataList binds as a
        // header row.
        return this.dataList.get(position).getCommentId() != -10086L ? 2 : 1;
    }

    @Override
    public void onBindItem(CommonViewHolder holder, MeetCommment bean, int position) {
        String videoUrl;
        String type;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Comment id -10086 marks the moment header row.
        if (bean.getCommentId() != -10086) {
            // Comment rows return at the end of this branch, so their root listener is never
            // replaced by the one set at the end of the method.
            holder.rootView.setOnClickListener(new CommentItemClickListener(this, holder, bean, position));
            // Action view vu is hidden for user type 2 comments and for the current user's own
            // comments. It is set both ways because holders are reused, and its listener is
            // attached in either case.
            if (bean.getUserType() == 2 || UserProfile.Companion.getInstance().getUserId() == bean.getUserId()) {
                holder.setVisibility(R.id.vu, 8);
            } else {
                holder.setVisibility(R.id.vu, 0);
            }
            holder.setOnClickListener(R.id.vu, new CommentActionClickListener(this, bean));
            if (bean.getUserType() == 1) {
                FunmeAvatarImageView avatar = (FunmeAvatarImageView) holder.findView(R.id.s_);
                String pendant = bean.getPendant();
                Integer commentUserId = bean.getUserId();
                int currentUserId = UserProfile.Companion.getInstance().getUserId();
                MeetPendanttConfig config = null;
                // For the current user's own comment, the pendant is read from UserProfile instead
                // of from the comment.
                if (commentUserId != null && commentUserId.intValue() == currentUserId) {
                    pendant = UserProfile.Companion.getInstance().getPendant();
                }
                // A null or empty pendant leaves config null. A key that is missing from
                // DecorationCache yields a config built from an empty LikeDressSStore.
                if (pendant != null && !Intrinsics.areEqual(pendant, "")) {
                    DecorationCache decorationCache = DecorationCache.INSTANCE;
                    LikeDressSStore dressStore = (LikeDressSStore) DecorationCache.decorationMap.get(pendant);
                    if (dressStore == null) {
                        dressStore = new LikeDressSStore();
                    }
                    config = new MeetPendanttConfig(dressStore.getName(), dressStore.getCode(), dressStore.getResource(), 0L);
                }
                avatar.setPendant(config);
                ((ImageView) holder.findView(R.id.yt)).setVisibility(8);
                app.client.main.view.ext.ViewExtKt.updateTextColor$default((TextView) holder.findView(R.id.any), bean.getVipType(), false, 2);
                ImageView it = (ImageView) holder.findView(R.id.s_);
                String avatarUrl = bean.getAvatar();
                String signedUrl;
                // A null avatar URL, or a null result from signing it, falls back to an empty
                // string before the image loads.
                if (avatarUrl == null || (signedUrl = RequestHelper.signAvatarUrl(avatarUrl)) == null) {
                    signedUrl = "";
                }
                RequestHelper.loadImage$default(it, signedUrl, null, false, 6);
                holder.setText(R.id.any, bean.getNickname());
            } else if (bean.getUserType() == 2) {
                ((ImageView) holder.findView(R.id.yt)).setVisibility(0);
                ((FunmeAvatarImageView) holder.findView(R.id.s_)).setPendant((MeetPendanttConfig) null);
                // User type 2 rows show the service icon, no pendant and the xf name in default
                // color in place of a user's avatar and nickname; the yt view that type 1 hides is
                // shown here.
                Drawable serviceIcon = ContextCompat.getDrawable(context, R.drawable.a88);
                ((ImageView) holder.findView(R.id.s_)).setImageDrawable(serviceIcon);
                holder.setText(R.id.any, ViewExtKt.getAppString(R.string.xf));
                app.client.main.view.ext.ViewExtKt.updateTextColor$default((TextView) holder.findView(R.id.any), 0, false, 2);
            }
            holder.setText(R.id.ato, formatTimeAgo(bean.getCreateTime()));
            String commentStr = bean.getContent();
            // The reply prefix is added only when both replyCommentId and replyUserId are non-null
            // and non-zero; otherwise the plain content is shown.
            if (bean.getReplyCommentId() == null || Intrinsics.areEqual(bean.getReplyCommentId(), (Object) 0L) || bean.getReplyUserId() == null || Intrinsics.areEqual(bean.getReplyUserId(), (Object) 0)) {
                holder.setText(R.id.aiu, commentStr);
            } else {
                // Replies to a user type 2 get the xf name, others get the reply nickname, with an
                // empty name for null.
                if (bean.getReplyUserType() == 2) {
                    type = ViewExtKt.getAppString(R.string.xf);
                } else {
                    String replyNickname = bean.getReplyNickname();
                    if (replyNickname == null) {
                        replyNickname = "";
                    }
                    type = replyNickname;
                }
                // The prefix comes from the aju format filled with that name. Its length sets how
                // many leading characters get color dr, and flag 17 is
                // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                String comment = ViewExtKt.getAppStringFormatted(R.string.aju, type);
                String fullCommentStr = CommonHelpers.newBuilderString(comment).append((CharSequence) commentStr).toString();
                SpannableString ss = new SpannableString(fullCommentStr);
                ViewExtKt.setSpanSafe(ss, new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.dr)), 0, comment.length(), 17);
                ((TextView) holder.findView(R.id.aiu)).setText(ss);
            }
            // A liked comment gets the filled icon, and NoOpClickListener2 replaces any like
            // listener left on the reused view. An unliked one gets CommentLikeClickListener,
            // which is handed the TextView itself.
            if (bean.getLiked()) {
                TextView likeView = (TextView) holder.findView(R.id.an1);
                ViewExtKt.setLeftDrawable(likeView, R.drawable.a_i);
                ViewExtKt.setTextColorRes(likeView, R.color.ey);
                likeView.setOnClickListener(NoOpClickListener2.INSTANCE);
            } else {
                TextView likeView2 = (TextView) holder.findView(R.id.an1);
                ViewExtKt.setLeftDrawable(likeView2, R.drawable.a_h);
                ViewExtKt.setTextColorRes(likeView2, R.color.ex);
                likeView2.setOnClickListener(new CommentLikeClickListener(this, holder, bean, position, likeView2));
            }
            // A count of 0 shows an empty label, 1 to 9999 show the exact number, and higher
            // counts are shown in thousands.
            int likeCount = bean.getLikeCount();
            if (likeCount == 0) {
                holder.setText(R.id.an1, "");
            } else if (1 <= likeCount ? likeCount < 10000 : false) {
                holder.setText(R.id.an1, String.valueOf(bean.getLikeCount()));
            } else {
                // If count / 100 ends in 0, the tenths digit is 0 and whole thousands are shown,
                // so 12000 gives 120 and then "12k". Otherwise one decimal is kept, so 12345 gives
                // 123 and then "12.3k"; String.format uses the default locale, so the decimal
                // separator can differ.
                if (StringsKt.last(String.valueOf(bean.getLikeCount() / 100)) == '0') {
                    holder.setText(R.id.an1, (bean.getLikeCount() / 1000) + "k");
                } else {
                    String format = String.format("%.1fk", Arrays.copyOf(new Object[]{Float.valueOf(((float) bean.getLikeCount()) / 1000.0f)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    holder.setText(R.id.an1, format);
                }
            }
            // Clicks on the avatar s_ go to CommentClickListener with the row's holder, bean and
            // position.
            holder.setOnClickListener(R.id.s_, new CommentClickListener(this, holder, bean, position));
            return;
        }
        // Header row: it is filled only from the adapter's moment, and the bean serves only as the
        // row marker.
        MeetMomeent meetMomeent = this.moment;
        if (meetMomeent != null) {
            holder.tag = meetMomeent;
            // Official moments (officialUserId not -1) render their content as markup with
            // clickable links and no long press, and hide the translate control. Others show plain
            // text with long press and the translate control ag1.
            if (meetMomeent.getOfficialUserId() != -1) {
                TextView contentTextView = (TextView) holder.findView(R.id.aiu);
                contentTextView.setText("");
                RichTextRenderer.INSTANCE.appendMarkup(meetMomeent.getContent(), contentTextView, meetMomeent.getCreateTime(), null);
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                contentTextView.setLongClickable(false);
                holder.setVisibility(R.id.ag1, 8);
            } else {
                TextView contentTextView = (TextView) holder.findView(R.id.aiu);
                contentTextView.setText(meetMomeent.getContent());
                contentTextView.setLongClickable(true);
                holder.setVisibility(R.id.ag1, 0);
                LikeAllTranslatteTextView view = (LikeAllTranslatteTextView) holder.findView(R.id.ag1);
                view.bind(meetMomeent, (TextView) holder.findView(R.id.aum));
                // The translate view is bound to TextView aum and gets two actions built from this
                // moment.
                view.setOnClickEvent(new MomentTranslateAction(meetMomeent, this, holder, position));
                view.setOnChangeShowEvent(new TranslateToggleAction(meetMomeent));
            }
            String video = meetMomeent.getVideo();
            // Video takes precedence over images. Each branch sets the visibility of both the
            // image grid and the player container, since holders are reused.
            if (!(video == null || video.length() == 0)) {
                ((RecyclerView) holder.findView(R.id.a9q)).setVisibility(8);
                ((FrameLayout) holder.findView(R.id.oj)).setVisibility(0);
                // A missing or non-numeric w or h in the video URL becomes 230, so when both are
                // missing the box is square.
                int widthParam = getUrlParamInt(meetMomeent.getVideo(), "w");
                int w = widthParam;
                if (w == 0) {
                    w = 230;
                }
                int heightParam = getUrlParamInt(meetMomeent.getVideo(), "h");
                int h = heightParam;
                if (h == 0) {
                    h = 230;
                }
                ViewGroup.LayoutParams lp = ((FrameLayout) holder.findView(R.id.oj)).getLayoutParams();
                // The box's long side is 230 dp and the short side is scaled by the aspect ratio.
                // Example with 230 dp = 690 px: w 1280 and h 720 give 690 x 388; w 720 and h 1280
                // give 388 x 690; equal sides take the else branch and stay 690 x 690.
                int width = DeviceInfo.Companion.dpToPx(context, 230.0f);
                int height;
                if (w > h) {
                    height = (h * width) / w;
                } else {
                    height = width;
                    width = (w * width) / h;
                }
                lp.width = width;
                lp.height = height;
                FrameLayout playerContainer = (FrameLayout) holder.findView(R.id.oj);
                playerContainer.setLayoutParams(lp);
                String str2 = meetMomeent.getVideo();
                Intrinsics.checkNotNull(str2);
                // The thumbnail is loaded from the video URL with its query removed.
                if (StringsKt.contains(str2, "?", false)) {
                    String str3 = meetMomeent.getVideo();
                    Intrinsics.checkNotNull(str3);
                    String str4 = meetMomeent.getVideo();
                    Intrinsics.checkNotNull(str4);
                    String substring = str3.substring(0, StringsKt.indexOf(str4, "?", 0, false));
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    videoUrl = substring;
                } else {
                    videoUrl = meetMomeent.getVideo();
                    Intrinsics.checkNotNull(videoUrl);
                }
                // The image loads at the computed box size. The play listener set next gets the
                // raw w and h, which may be 0, not the 230 defaults.
                ImageLoader.Companion.load$default(ImageLoader.helper, this.context, videoUrl, (ImageView) holder.findView(R.id.yw), null, width, height, false, false, 200);
                ((FrameLayout) holder.findView(R.id.oj)).setOnClickListener(new VideoPlayClickListener(meetMomeent, this, widthParam, heightParam));
            } else {
                List<String> images = meetMomeent.getImages();
                // With neither video nor images, both the grid and the player are hidden.
                if (images == null || images.isEmpty()) {
                    ((RecyclerView) holder.findView(R.id.a9q)).setVisibility(8);
                    ((FrameLayout) holder.findView(R.id.oj)).setVisibility(8);
                } else {
                    // A new MomentImageAdapter and layout manager are made on every bind. Image
                    // clicks go to ImagePreviewCallback with this adapter, the image adapter, the
                    // holder and the moment.
                    MomentImageAdapter momentImageAdapter = new MomentImageAdapter(context);
                    List<String> images2 = meetMomeent.getImages();
                    Intrinsics.checkNotNull(images2);
                    momentImageAdapter.setData(images2, false);
                    momentImageAdapter.itemClickListener = new ImagePreviewCallback(this, momentImageAdapter, holder, meetMomeent);
                    RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.a9q);
                    recyclerView.setVisibility(0);
                    Context context2 = recyclerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    recyclerView.setLayoutManager(new FunmeMomentPictureLayoutManager(context2));
                    recyclerView.setAdapter(momentImageAdapter);
                    ((FrameLayout) holder.findView(R.id.oj)).setVisibility(8);
                }
            }
            // Topic tags lay out in rows (flex direction 0 is FlexDirection.ROW). They use a fresh
            // TopicTagAdapter whose items are replaced by the moment's topic ids.
            RecyclerView topicRv = (RecyclerView) holder.findView(R.id.aak);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            manager.setFlexDirection(0);
            topicRv.setLayoutManager(manager);
            TopicTagAdapter adapter = new TopicTagAdapter();
            adapter.onItemClick = this.onTopicClickListener;
            ArrayList<FunTopicMoment> arrayList = meetMomeent.getTopicIds();
            Intrinsics.checkNotNullParameter(arrayList, "t");
            adapter.items.clear();
            adapter.items.addAll(arrayList);
            topicRv.setAdapter(adapter);
            // The header hides the comment action view vu and always shows the time.
            holder.setVisibility(R.id.vu, 8);
            holder.setText(R.id.ato, formatTimeAgo(meetMomeent.getCreateTime()));
            holder.setVisibility(R.id.ato, 0);
            String content = meetMomeent.getContent();
            // Content view aiu is hidden when the text is empty.
            holder.setVisibility(R.id.aiu, content.length() > 0 ? 0 : 8);
            // Chat button ai0 shows only when the moment is by another user whose gender differs
            // from the current profile's.
            holder.setVisibility(R.id.ai0, meetMomeent.getUserId() != UserProfile.Companion.getInstance().getUserId()
                    && meetMomeent.getGender() != UserProfile.Companion.getInstance().getGender() ? 0 : 8);
            holder.setOnClickListener(R.id.ai0, new MomentChatClickListener(this, holder, meetMomeent, position));
            // Official moments hide the nickname, age and a2v, show aol, and use the service icon
            // with no pendant. Others show the author's name, age, VIP color, pendant, signed
            // avatar and VIP icon.
            if (meetMomeent.getOfficialUserId() != -1) {
                holder.setVisibility(R.id.any, 8);
                holder.setVisibility(R.id.agq, 8);
                holder.setVisibility(R.id.a2v, 8);
                holder.setVisibility(R.id.aol, 0);
                FunmeAvatarImageView avatarImageView = (FunmeAvatarImageView) holder.findView(R.id.a9z);
                avatarImageView.setPendant((MeetPendanttConfig) null);
                Drawable serviceIcon = ContextCompat.getDrawable(context, R.drawable.a88);
                ImageRequests.with(holder.findView(R.id.a9z)).load(serviceIcon).into(avatarImageView);
                app.client.main.view.ext.ViewExtKt.updateTextColor$default((TextView) holder.findView(R.id.any), 0, false, 2);
                holder.setVisibility(R.id.yt, 8);
            } else {
                holder.setVisibility(R.id.any, 0);
                holder.setVisibility(R.id.agq, 0);
                holder.setVisibility(R.id.a2v, 0);
                holder.setVisibility(R.id.aol, 8);
                holder.setText(R.id.any, meetMomeent.getNickname());
                holder.setText(R.id.agq, String.valueOf(meetMomeent.getAge()));
                app.client.main.view.ext.ViewExtKt.updateTextColor$default((TextView) holder.findView(R.id.any), meetMomeent.getVipType(), false, 2);
                FunmeAvatarImageView avatarImageView = (FunmeAvatarImageView) holder.findView(R.id.a9z);
                String pendant = meetMomeent.getPendant();
                Integer momentUserId = meetMomeent.getUserId();
                int currentUserId = UserProfile.Companion.getInstance().getUserId();
                MeetPendanttConfig config = null;
                // The pendant is resolved as on comment rows: the current user's own pendant comes
                // from UserProfile, and an empty one gives null.
                if (momentUserId != null && momentUserId.intValue() == currentUserId) {
                    pendant = UserProfile.Companion.getInstance().getPendant();
                }
                if (pendant != null && !Intrinsics.areEqual(pendant, "")) {
                    DecorationCache decorationCache = DecorationCache.INSTANCE;
                    LikeDressSStore dressStore = (LikeDressSStore) DecorationCache.decorationMap.get(pendant);
                    if (dressStore == null) {
                        dressStore = new LikeDressSStore();
                    }
                    config = new MeetPendanttConfig(dressStore.getName(), dressStore.getCode(), dressStore.getResource(), 0L);
                }
                avatarImageView.setPendant(config);
                ImageView avatarView = (ImageView) holder.findView(R.id.a9z);
                String signedAvatar = "";
                String avatarUrl = meetMomeent.getAvatar();
                if (avatarUrl != null) {
                    String signed = RequestHelper.signAvatarUrl(avatarUrl);
                    if (signed != null) {
                        signedAvatar = signed;
                    }
                }
                RequestHelper.loadImage$default(avatarView, signedAvatar, null, false, 6);
                ImageView vipIconView = (ImageView) holder.findView(R.id.yy);
                app.client.main.view.ext.ViewExtKt.setVisibleForState(vipIconView, meetMomeent.getVipType());
                // Auth badge yt shows only when authState is 1.
                holder.setVisibility(R.id.yt, meetMomeent.getAuthState() == 1 ? 0 : 8);
            }
            // Clicks on n6 go through MomentUserClickListener, which applies the adapter-wide
            // one-second debounce.
            holder.setOnClickListener(R.id.n6, new MomentUserClickListener(this, holder, meetMomeent, position));
            // Liked moments get EmptyClickListener in place of any LikeClickListener left on the
            // reused view.
            if (meetMomeent.getLiked()) {
                TextView likeView = (TextView) holder.findView(R.id.an1);
                ViewExtKt.setLeftDrawable(likeView, R.drawable.a_i);
                likeView.setOnClickListener(EmptyClickListener.INSTANCE);
            } else {
                TextView likeView = (TextView) holder.findView(R.id.an1);
                ViewExtKt.setLeftDrawable(likeView, R.drawable.a_h);
                likeView.setOnClickListener(new LikeClickListener(meetMomeent, this, holder, position, likeView));
            }
            int likeCount = meetMomeent.getLikeCount();
            // Same count format as comment rows, except that zero shows the a4a string instead of
            // an empty label.
            if (likeCount == 0) {
                holder.setTextRes(R.id.an1, R.string.a4a);
            } else if (1 <= likeCount ? likeCount < 10000 : false) {
                holder.setText(R.id.an1, String.valueOf(meetMomeent.getLikeCount()));
            } else {
                if (StringsKt.last(String.valueOf(meetMomeent.getLikeCount() / 100)) == '0') {
                    holder.setText(R.id.an1, (meetMomeent.getLikeCount() / 1000) + "k");
                } else {
                    String format = String.format("%.1fk", Arrays.copyOf(new Object[]{Float.valueOf(((float) meetMomeent.getLikeCount()) / 1000.0f)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    holder.setText(R.id.an1, format);
                }
            }
            int commentCount = meetMomeent.getCommentCount();
            // The comment count uses the same thresholds, with pz for zero; clicks on it go to
            // MomentClickListener.
            if (commentCount == 0) {
                holder.setTextRes(R.id.ain, R.string.pz);
            } else if (1 <= commentCount ? commentCount < 10000 : false) {
                holder.setText(R.id.ain, String.valueOf(meetMomeent.getCommentCount()));
            } else {
                if (StringsKt.last(String.valueOf(meetMomeent.getCommentCount() / 100)) == '0') {
                    holder.setText(R.id.ain, (meetMomeent.getCommentCount() / 1000) + "k");
                } else {
                    String format = String.format("%.1fk", Arrays.copyOf(new Object[]{Float.valueOf(((float) meetMomeent.getCommentCount()) / 1000.0f)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    holder.setText(R.id.ain, format);
                }
            }
            holder.setOnClickListener(R.id.ain, new MomentClickListener(this, holder, meetMomeent, position));
        }
        // Reached only by header rows, including when moment is null, since comment rows return
        // earlier.
        holder.rootView.setOnClickListener(EmptyClickListenerB.INSTANCE);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MomentVideoManager instance = MomentVideoManager.INSTANCE;
        WeakReference<CommonViewHolder> weakReference = MomentVideoManager.viewRef;
        // The shared player is released only when MomentVideoManager's weak reference points at
        // the holder being recycled. An absent or cleared reference compares as null and releases
        // nothing.
        if (Intrinsics.areEqual(weakReference != null ? weakReference.get() : null, holder)) {
            MomentVideoManager.releasePlayer();
        }
    }
}
