/*
 * Binds a list of MeetNotiify records into rows of a single inflated layout for a RecyclerView,
 * filling each row's avatar, name, message line, moment preview and relative timestamp.
 * onBindViewHolder branches on the record's type (1 to 6) to choose what the message line shows
 * and which click targets are active, and on the moment fields to choose between an image, a video
 * frame or a text preview. Clicks are forwarded through the public listener field, which may be
 * left null, to OnNotificationClickListener. Callers fill the public items list directly, and the
 * adapter reads it both at bind time and later inside click handlers by position.
 * TypefaceColorSpan colors and re-fonts a highlighted part of the message text.
 */
package d.Ooo.OO.y0.oO.notification;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetNotiify;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import app.friend.UserProfile;
import app.friend.UserTimeTracker;
import app.image.ImageLoader;
import app.image.RichTextRenderer;
import app.util.ViewExtKt;
import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.dress.DressConfigProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional receiver of row clicks; each handler reads this field at click time and does
     * nothing while it is null, so it can be set after rows are bound.
     */
    public OnNotificationClickListener listener;
    /**
     * Backing data for getItemCount and onBindViewHolder; the adapter never changes it, so whoever
     * adds or removes entries must also send the matching RecyclerView notify call, or the row
     * count and bound rows fall out of step.
     */
    public final ArrayList<MeetNotiify> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only NotificationViewHolder instances are filled; onCreateViewHolder creates no other
        // kind, so holders made here always pass this check.
        if (holder instanceof NotificationViewHolder) {
            int avatarId = R.id.e4;
            // The trailing int argument of these helper calls is the default-argument mask.
            ((FunmeAvatarImageView) holder.itemView.findViewById(avatarId)).setPendant(DressConfigProvider.Companion.findPendant(DressConfigProvider.companion, items.get(position).getPendant(), null, 2));
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            // avatarUrl turns the stored avatar value into a loadable address; an empty result
            // loads the drawable a88 into the same view instead, so a recycled row never keeps the
            // previous record's picture.
            String avatar = ChatHelperKt.avatarUrl(items.get(position).getAvatar());
            ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
            if (Objects.equals(avatar, "")) {
                Context context = notificationViewHolder.itemView.getContext();
                Integer placeholder = Integer.valueOf((int) R.drawable.a88);
                View avatarView = notificationViewHolder.itemView.findViewById(avatarId);
                ImageLoader.ImageLoaderHelper.load(imageLoaderHelper, context, placeholder, (ImageView) avatarView, null, 0, 0, false, false, 248);
            } else {
                Context context = notificationViewHolder.itemView.getContext();
                View avatarView = notificationViewHolder.itemView.findViewById(avatarId);
                ImageLoader.ImageLoaderHelper.load(imageLoaderHelper, context, avatar, (ImageView) avatarView, null, 0, 0, false, false, 248);
            }
            // An empty nickname shows the R.string.xf text; the same string replaces the name in
            // the comment passed to onCommentClick when userType is 2.
            String nickName = items.get(position).getNickName();
            if (Objects.equals(nickName, "")) {
                ((TextView) notificationViewHolder.itemView.findViewById(R.id.any)).setText(ViewExtKt.getAppString(R.string.xf));
            } else {
                ((TextView) notificationViewHolder.itemView.findViewById(R.id.any)).setText(nickName);
            }
            int vipType = items.get(position).getVipType();
            View nameView = notificationViewHolder.itemView.findViewById(R.id.any);
            // Name color follows vipType and is applied after setText, so it covers every row,
            // including those showing the substitute name.
            app.client.main.view.ext.ViewExtKt.updateTextColor$default((TextView) nameView, vipType, false, 2);
            MeetNotiify meetNotiify = items.get(position);
            int type = meetNotiify.getType();
            // type picks what the message line R.id.ain shows: type 1 hides the text and shows the
            // image R.id.ve, types 2 to 6 do the reverse with their own text and color. Any other
            // type touches neither view, so both keep whatever the recycled holder was last bound
            // with.
            if (type == 1) {
                ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setVisibility(8);
                ((ImageView) notificationViewHolder.itemView.findViewById(R.id.ve)).setVisibility(0);
            } else if (type != 2) {
                if (type == 3) {
                    ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setVisibility(0);
                    ((ImageView) notificationViewHolder.itemView.findViewById(R.id.ve)).setVisibility(8);
                    ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setTextColor(Color.parseColor("#1A1A1A"));
                    // Type 3 text is the formatted R.string.aju prefix, filled with the current
                    // user's display name, followed by the comment content; the span colors and
                    // re-fonts only the prefix.
                    String appStringFormatted = ViewExtKt.getAppStringFormatted(R.string.aju, UserProfile.companion.getInstance().getDisplayName());
                    String builderString = CommonHelpers.newBuilder(appStringFormatted).append(meetNotiify.getCommentContent()).toString();
                    SpannableString spannableString = new SpannableString(builderString);
                    TypefaceColorSpan typefaceColorSpan = new TypefaceColorSpan(Color.parseColor("#FFFF5D88"));
                    // indexOf finds the first occurrence of the prefix in the joined string and
                    // end adds its length, so a 10-character prefix found at index 0 gives a span
                    // over characters 0 to 10; the range goes through setSpanSafe rather than
                    // setSpan directly.
                    int start = builderString.indexOf(appStringFormatted);
                    int end = start + appStringFormatted.length();
                    ViewExtKt.setSpanSafe(spannableString, typefaceColorSpan, start, end, 17);
                    ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setText(spannableString);
                } else if (type == 4) {
                    // Type 4 depends on whether the record has a nickname: without one it shows
                    // the R.string.a9u text; with one it shows R.string.q0 with a background span
                    // stretched over the whole string, from 0 to its length.
                    if (Objects.equals(meetNotiify.getNickName(), "")) {
                        ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setVisibility(0);
                        ((ImageView) notificationViewHolder.itemView.findViewById(R.id.ve)).setVisibility(8);
                        ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setTextColor(Color.parseColor("#FF634E"));
                        ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setText(notificationViewHolder.itemView.getContext().getString(R.string.a9u));
                    } else {
                        ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setVisibility(0);
                        ((ImageView) notificationViewHolder.itemView.findViewById(R.id.ve)).setVisibility(8);
                        ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setTextColor(Color.parseColor("#803C3C43"));
                        String appString = ViewExtKt.getAppString(R.string.q0);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(appString);
                        ViewExtKt.setSpanSafe(spannableStringBuilder, new BackgroundColorSpan(Color.parseColor("#163C3C43")), 0, appString.length(), 33);
                        ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setText(spannableStringBuilder);
                    }
                } else if (type == 5) {
                    ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setVisibility(0);
                    ((ImageView) notificationViewHolder.itemView.findViewById(R.id.ve)).setVisibility(8);
                    ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setTextColor(Color.parseColor("#FF634E"));
                    ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setText(notificationViewHolder.itemView.getContext().getString(R.string.a9v));
                } else if (type == 6) {
                    ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setVisibility(0);
                    ((ImageView) notificationViewHolder.itemView.findViewById(R.id.ve)).setVisibility(8);
                    ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setTextColor(Color.parseColor("#1A1A1A"));
                    // Type 6 highlights the R.string.q5 text where it first appears inside the
                    // R.string.q4 text, using the same index arithmetic as type 3.
                    String appString2 = ViewExtKt.getAppString(R.string.q5);
                    String appString3 = ViewExtKt.getAppString(R.string.q4);
                    SpannableString spannableString2 = new SpannableString(appString3);
                    TypefaceColorSpan typefaceColorSpan2 = new TypefaceColorSpan(Color.parseColor("#FFFF5D88"));
                    int start2 = appString3.indexOf(appString2);
                    int end2 = start2 + appString2.length();
                    ViewExtKt.setSpanSafe(spannableString2, typefaceColorSpan2, start2, end2, 17);
                    ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setText(spannableString2);
                }
            } else {
                ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setVisibility(0);
                ((ImageView) notificationViewHolder.itemView.findViewById(R.id.ve)).setVisibility(8);
                ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setTextColor(Color.parseColor("#1A1A1A"));
                ((TextView) notificationViewHolder.itemView.findViewById(R.id.ain)).setText(meetNotiify.getCommentContent());
            }
            // The preview prefers, in order, a non-empty moment image, then a non-empty moment
            // video, then the moment text; each branch sets the visibility of all three views tf,
            // te and tg, so none is left from a recycled row.
            MeetNotiify meetNotify2 = items.get(position);
            if (!Objects.equals(meetNotify2.getMomentImage(), "")) {
                ((TextView) notificationViewHolder.itemView.findViewById(R.id.tf)).setVisibility(8);
                ((ImageView) notificationViewHolder.itemView.findViewById(R.id.te)).setVisibility(0);
                ((ImageView) notificationViewHolder.itemView.findViewById(R.id.tg)).setVisibility(8);
                Context context = notificationViewHolder.itemView.getContext();
                String momentImage = ChatHelperKt.imageUrl(meetNotify2.getMomentImage());
                View contentImageView = notificationViewHolder.itemView.findViewById(R.id.te);
                ImageLoader.ImageLoaderHelper.load(imageLoaderHelper, context, momentImage, (ImageView) contentImageView, null, 0, 0, false, false, 248);
            } else if (!Objects.equals(meetNotify2.getMomentVideo(), "")) {
                ((TextView) notificationViewHolder.itemView.findViewById(R.id.tf)).setVisibility(8);
                ((ImageView) notificationViewHolder.itemView.findViewById(R.id.te)).setVisibility(0);
                ((ImageView) notificationViewHolder.itemView.findViewById(R.id.tg)).setVisibility(0);
                // For a video, Glide decodes the frame at time 0 as a still, center-cropped,
                // caches it on disk with the ALL strategy and skips the default animation; tg
                // stays visible alongside it.
                BaseRequestOptions options = ((RequestOptions) new RequestOptions().centerCrop().frame(0L)).diskCacheStrategy(DiskCacheStrategy.ALL);
                RequestOptions requestOptions = (RequestOptions) options;
                ((RequestBuilder) Glide.with(notificationViewHolder.itemView.getContext()).load(meetNotify2.getMomentVideo()).apply(requestOptions).dontAnimate())
                        .into((ImageView) notificationViewHolder.itemView.findViewById(R.id.te));
            } else {
                ((TextView) notificationViewHolder.itemView.findViewById(R.id.tf)).setVisibility(0);
                ((ImageView) notificationViewHolder.itemView.findViewById(R.id.te)).setVisibility(8);
                ((ImageView) notificationViewHolder.itemView.findViewById(R.id.tg)).setVisibility(8);
                // momentType 1 content is markup: the text is cleared first because appendMarkup
                // adds to whatever the view already holds, and long clicks are turned off
                // afterwards. momentType 0 is set as plain text; any other momentType leaves tf
                // with its previous text.
                if (meetNotify2.getMomentType() == 1) {
                    TextView textView = (TextView) notificationViewHolder.itemView.findViewById(R.id.tf);
                    textView.setText("");
                    RichTextRenderer richTextRenderer = RichTextRenderer.INSTANCE;
                    String momentContent = meetNotify2.getMomentContent();
                    richTextRenderer.appendMarkup(momentContent, textView, 0L, null);
                    textView.setLongClickable(false);
                } else if (meetNotify2.getMomentType() == 0) {
                    ((TextView) notificationViewHolder.itemView.findViewById(R.id.tf)).setText(meetNotify2.getMomentContent());
                }
            }
            // The age is measured against UserTimeTracker's clock, not the device clock. Worked
            // cases: 45 gives the a30 format with "1m"; 5400 gives 5400/3600 = 1, so "1h"; 100000
            // falls between 86400 and 172800 and shows R.string.ath; 300000 gives 300000/86400 =
            // 3, so "3d"; from 604800 (seven days) on, an English month and day is shown, with the
            // year only when it differs.
            long createTime = items.get(position).getCreateTime();
            TextView textView2 = (TextView) notificationViewHolder.itemView.findViewById(R.id.ato);
            Calendar now = Calendar.getInstance();
            Calendar created = Calendar.getInstance();
            created.setTime(new Date(createTime));
            // Seconds elapsed since the notification was created
            long currentTime = (UserTimeTracker.instance.getCurrentTime() - createTime) / 1000;
            // Calendar field 1 is YEAR, so this compares calendar years rather than a 365-day
            // window: a record from late December seen in January counts as a different year even
            // when only days old.
            boolean sameYear = now.get(1) == created.get(1);
            String format = "";
            if (currentTime < 60) {
                format = ViewExtKt.getAppStringFormatted(R.string.a30, "1m");
            } else {
                long secondsPerHour = 3600;
                if (currentTime < secondsPerHour) {
                    format = ViewExtKt.getAppStringFormatted(R.string.a30, (currentTime / 60) + "m");
                } else if (currentTime < 86400) {
                    format = ViewExtKt.getAppStringFormatted(R.string.a30, (currentTime / secondsPerHour) + "h");
                } else if (currentTime < 172800) {
                    format = ViewExtKt.getAppString(R.string.ath);
                } else if (currentTime < 604800) {
                    format = ViewExtKt.getAppStringFormatted(R.string.a30, (currentTime / 86400) + "d");
                } else {
                    if (sameYear) {
                        format = new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(created.getTime());
                    } else {
                        format = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).format(created.getTime());
                    }
                }
            }
            textView2.setText(format);
            // Types 1, 2, 3 and 6 make the avatar, the card R.id.iq and the whole row clickable;
            // type 4 makes only the row clickable; every other type clears all three. Clearing
            // matters because RecyclerView reuses holders, and a listener set for an earlier
            // record would otherwise fire for this one.
            if ((1 <= items.get(position).getType() && items.get(position).getType() < 4) || items.get(position).getType() == 6) {
                // Handlers capture position, not the record, and look it up in items when clicked,
                // so they report whatever entry sits at that index at click time.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnNotificationClickListener onNotificationClickListener = listener;
                        if (onNotificationClickListener != null) {
                            onNotificationClickListener.onUserClick(items.get(position).getUserId(), items.get(position).getUserType());
                        }
                    }
                };
                ((ImageView) notificationViewHolder.itemView.findViewById(R.id.e4)).setOnClickListener(onClickListener);
                View.OnClickListener onClickListener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnNotificationClickListener onNotificationClickListener = listener;
                        if (onNotificationClickListener != null) {
                            onNotificationClickListener.onMomentClick(items.get(position).getMomentId(), items.get(position).getMomentType());
                        }
                    }
                };
                ((CardView) notificationViewHolder.itemView.findViewById(R.id.iq)).setOnClickListener(onClickListener2);
                View.OnClickListener onClickListener3 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row opens the moment for types 1 and 6; for types 2 and 3 it opens
                        // the comment, built from commentId, the commenter's userId and a display
                        // name that is the R.string.xf text when userType is 2.
                        if (items.get(position).getType() == 1 || items.get(position).getType() == 6) {
                            OnNotificationClickListener onNotificationClickListener = listener;
                            if (onNotificationClickListener != null) {
                                onNotificationClickListener.onMomentClick(items.get(position).getMomentId(), items.get(position).getMomentType());
                                return;
                            }
                            return;
                        }
                        OnNotificationClickListener onNotificationClickListener2 = listener;
                        if (onNotificationClickListener2 != null) {
                            onNotificationClickListener2.onCommentClick(items.get(position).getMomentId(), new MeetCommment(items.get(position).getCommentId(), items.get(position).getUserId(), items.get(position).getUserType() == 2 ? ViewExtKt.getAppString(R.string.xf) : items.get(position).getNickName()), items.get(position).getMomentType());
                        }
                    }
                };
                notificationViewHolder.itemView.setOnClickListener(onClickListener3);
            } else if (items.get(position).getType() == 4) {
                // Type 4 rows keep only the row-wide click, which opens the moment.
                notificationViewHolder.clearAvatarClick(null);
                notificationViewHolder.clearCardClick(null);
                View.OnClickListener onClickListener4 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnNotificationClickListener onNotificationClickListener = listener;
                        if (onNotificationClickListener != null) {
                            onNotificationClickListener.onMomentClick(items.get(position).getMomentId(), items.get(position).getMomentType());
                        }
                    }
                };
                notificationViewHolder.itemView.setOnClickListener(onClickListener4);
            } else {
                notificationViewHolder.clearAvatarClick(null);
                notificationViewHolder.itemView.setOnClickListener(null);
                notificationViewHolder.clearCardClick(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent drops the root layout parameters from the XML, so width is
        // set here to fill the RecyclerView (-1) and height to wrap the content (-2). viewType is
        // ignored because every row uses the same layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.jl, null);
        inflate.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new NotificationViewHolder(inflate);
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public NotificationViewHolder(View view) {
            super(view);
        }

        /**
         * The passed listener is ignored; the card R.id.iq always ends up with no click listener.
         */
        public final void clearCardClick(View.OnClickListener onClickListener) {
            ((CardView) this.itemView.findViewById(R.id.iq)).setOnClickListener(null);
        }

        /**
         * Like clearCardClick, but for the view R.id.e4: the argument is ignored and the listener
         * is always removed.
         */
        public final void clearAvatarClick(View.OnClickListener onClickListener) {
            ((ImageView) this.itemView.findViewById(R.id.e4)).setOnClickListener(null);
        }
    }

    /**
     * Foreground color span that also swaps the typeface to line_regular each time text carrying
     * it is prepared for drawing.
     */
    public static final class TypefaceColorSpan extends ForegroundColorSpan {
        public TypefaceColorSpan(int color) {
            super(color);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            // The font is fetched through the application context on every call, so the span does
            // not need a view's context.
            textPaint.setTypeface(ResourcesCompat.getFont(BaseApplication.Companion.getAppContext(), R.font.line_regular));
        }
    }

    /**
     * Callbacks for row clicks: onUserClick comes from the avatar, onMomentClick from the card or
     * the row, and onCommentClick from the row for types 2 and 3.
     */
    public interface OnNotificationClickListener {
        void onMomentClick(long momentId, int momentType);

        void onUserClick(int userId, int userType);

        void onCommentClick(long momentId, MeetCommment comment, int momentType);
    }
}
