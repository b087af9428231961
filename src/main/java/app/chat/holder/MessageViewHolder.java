/*
 * Fills one chat-list row from an IMMessage, mainly setting the preview text of the body TextView.
 * Child views are resolved lazily and cached in Lazy fields, and the typed getters read them
 * through those fields. bindMessage first resets the call, gift and error views to hidden and the
 * body to visible and gray. It then branches on the message type and, for custom messages, on the
 * inst code. Each branch picks a string resource, a formatted date or call duration, or text
 * carried by the message, and may also set the gift icon and the text color. Elapsed time for
 * gifts is measured in seconds against the current time from UserTimeTracker.
 */
package app.chat.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.FeatureRegistry;
import app.chat.gift.GiftManager;
import app.friend.UserSession;
import app.friend.UserTimeTracker;
import app.date.DateUtils;
import app.util.ViewExtKt;
import app.common.view.CommonHelpers;

import com.funme.lite.R;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.TextMessage;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each field holds a Kotlin Lazy whose value is a child of itemView, cast to the widget type
     * named in the constructor. The view is found once and the same instance is returned on every
     * later getValue call.
     */
    public final Lazy tvUnRead;
    public final Lazy flMain;
    public final Lazy tvTitle;
    public final Lazy tvBody;
    public final Lazy ivAvatar;
    public final Lazy ivBadge;
    public final Lazy ivLeft;
    public final Lazy ivRight;
    public final Lazy tvTime;
    public final Lazy ivError;
    public final Lazy tvSubtitle;
    public final Lazy frameTop;
    public final Lazy frameBottom;
    public final Lazy frameMiddle;
    public final Lazy rlRelation;
    public final Lazy imageCover;
    public final Lazy textName;
    public final Lazy frameExtra;
    public final Lazy callIconIv;
    public final Lazy callLl;
    public final Lazy ivGift;
    public final Lazy textSecond;
    public final Lazy textThird;
    /**
     * Public mutable float with no reads or writes in this class, so its meaning is set by
     * whatever code outside uses it.
     */
    public float scrollOffset;

    public MessageViewHolder(View view) {
        super(view);
        // Child views are looked up on first access.
        this.tvUnRead = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.auz));
        this.flMain = LazyKt.lazy(() -> (FrameLayout) itemView.findViewById(R.id.n_));
        this.tvTitle = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.au0));
        this.ivAvatar = LazyKt.lazy(() -> (FunmeAvatarImageView) itemView.findViewById(R.id.s_));
        this.ivBadge = LazyKt.lazy(() -> (ImageView) itemView.findViewById(R.id.yt));
        this.ivLeft = LazyKt.lazy(() -> (ImageView) itemView.findViewById(R.id.yy));
        this.ivGift = LazyKt.lazy(() -> (ImageView) itemView.findViewById(R.id.u9));
        this.ivRight = LazyKt.lazy(() -> (ImageView) itemView.findViewById(R.id.wr));
        this.tvTime = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.ap6));
        this.ivError = LazyKt.lazy(() -> (ImageView) itemView.findViewById(R.id.u2));
        this.tvBody = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.aha));
        this.tvSubtitle = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.ato));
        this.frameTop = LazyKt.lazy(() -> (FrameLayout) itemView.findViewById(R.id.og));
        this.frameBottom = LazyKt.lazy(() -> (FrameLayout) itemView.findViewById(R.id.mc));
        this.frameMiddle = LazyKt.lazy(() -> (FrameLayout) itemView.findViewById(R.id.nv));
        this.rlRelation = LazyKt.lazy(() -> (RelativeLayout) itemView.findViewById(R.id.a_d));
        this.imageCover = LazyKt.lazy(() -> (ImageView) itemView.findViewById(R.id.xa));
        this.textName = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.aqt));
        this.frameExtra = LazyKt.lazy(() -> (FrameLayout) itemView.findViewById(R.id.oi));
        this.callIconIv = LazyKt.lazy(() -> (ImageView) itemView.findViewById(R.id.sq));
        this.callLl = LazyKt.lazy(() -> (LinearLayout) itemView.findViewById(R.id.a1n));
        this.textSecond = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.pu));
        this.textThird = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.pv));
    }

    /**
     * Each getter unwraps its Lazy and casts it to the declared widget type. The first call on a
     * holder triggers the findViewById lookup for that view.
     */
    public final TextView getTvUnRead() {
        return (TextView) this.tvUnRead.getValue();
    }

    public final FrameLayout getFlMain() {
        return (FrameLayout) this.flMain.getValue();
    }

    public final TextView getTvTitle() {
        return (TextView) this.tvTitle.getValue();
    }

    public final TextView getTvBody() {
        return (TextView) this.tvBody.getValue();
    }

    public final FunmeAvatarImageView getIvAvatar() {
        return (FunmeAvatarImageView) this.ivAvatar.getValue();
    }

    public final ImageView getIvError() {
        return (ImageView) this.ivError.getValue();
    }

    public final RelativeLayout getRlRelation() {
        return (RelativeLayout) this.rlRelation.getValue();
    }

    public final ImageView getCallIconIv() {
        return (ImageView) this.callIconIv.getValue();
    }

    public final ImageView getIvGift() {
        return (ImageView) this.ivGift.getValue();
    }

    /**
     * Because rows are recycled, the first lines put every view this method can change back to a
     * known state. Without them, a gift icon, error icon or colored text from the previously bound
     * message would stay on this row. The time parameter is only passed on in the recursive call
     * for inst 1.
     */
    public final void bindMessage(Context context, IMMessage message, long time, IMMessage previousMessage) {
        getCallIconIv().setVisibility(8);
        ((LinearLayout) this.callLl.getValue()).setVisibility(8);
        getIvGift().setVisibility(8);
        getIvError().setVisibility(8);
        getTvBody().setVisibility(0);
        // Default gray body color. Only the gift branches for inst 4, 9 and 13 change it to
        // another color.
        getTvBody().setTextColor(Color.parseColor("#ff8E8E8E"));
        int messageType = message.getMessageType();
        if (messageType == 0) {
            if (message instanceof TextMessage) {
                String text = ((TextMessage) message).getText();
                long timestamp = message.getTimestamp();
                // This exact literal text replaces the message with a formatted string built from
                // its timestamp and skips the error-icon check. The timestamp is in seconds, so it
                // is multiplied by 1000 to build a millisecond Date. For example, 86400 becomes
                // 86,400,000 ms, one day after the epoch.
                if (Intrinsics.areEqual(text, "「User Matched!」")) {
                    getTvBody().setText(context.getString(R.string.a92, DateUtils.formatMonthDay(new Date(timestamp * 1000))));
                    return;
                }
                // Status 3 shows the error icon only when the text is non-empty. A status-3
                // message with empty text keeps the icon hidden.
                if (message.getStatus() == 3 && !Intrinsics.areEqual(text, "")) {
                    getIvError().setVisibility(0);
                } else {
                    getIvError().setVisibility(8);
                }
                getTvBody().setText(text);
            }
        } else if (messageType == 1) {
            // Types 1, 2 and 4 use the same status-3 error-icon rule but without the empty-text
            // condition.
            if (message.getStatus() == 3) {
                getIvError().setVisibility(0);
            } else getIvError().setVisibility(8);
            getTvBody().setText(context.getText(R.string.a93));
        } else if (messageType == 2) {
            if (message.getStatus() == 3) {
                getIvError().setVisibility(0);
            } else getIvError().setVisibility(8);
            getTvBody().setText(context.getText(R.string.a95));
        } else if (messageType == 4) {
            if (message.getStatus() == 3) {
                getIvError().setVisibility(0);
            } else getIvError().setVisibility(8);
            // When FeatureRegistry reports a restriction and the file is private, the preview is
            // blanked and the file-type mapping below is skipped.
            if (!FeatureRegistry.INSTANCE.isNotRestricted() && ((FileMessage) message).getPrivate()) {
                getTvBody().setText("");
                return;
            }
            FileMessage fileMessage = (FileMessage) message;
            // Private or paid files map type "1" to one resource and type "2" to an app string
            // wrapped in square brackets, built as '[' + string + ']'. Unpaid public files map the
            // same two types to different resources. Any other file type returns without touching
            // the body text.
            if (fileMessage.getPrivate() || fileMessage.getFilePaid()) {
                if (Intrinsics.areEqual(fileMessage.getFileType(), "1")) {
                    getTvBody().setText(context.getText(R.string.a94));
                    return;
                } else if (Intrinsics.areEqual(fileMessage.getFileType(), "2")) {
                    getTvBody().setText(CommonHelpers.newBuilderChar('[').append(ViewExtKt.getAppString(R.string.a0t)).append(']').toString());
                    return;
                } else return;
            } else if (Intrinsics.areEqual(fileMessage.getFileType(), "1")) {
                getTvBody().setText(context.getText(R.string.a93));
                return;
            } else if (Intrinsics.areEqual(fileMessage.getFileType(), "2")) {
                getTvBody().setText(ViewExtKt.getAppString(R.string.a96));
                return;
            } else return;
        } else if (messageType == 8 && message instanceof CustomMessage) {
            CustomMessage customMessage = (CustomMessage) message;
            // inst 4 is the gift case. For the sender's own gift, the text is chosen and the
            // method returns early, so the icon and color logic below only runs for received
            // gifts.
            if (customMessage.getInst() == 4) {
                if (message.isSelf()) {
                    // A gift whose id is in freeGiftIds shows the same date string as the
                    // matched-user case, again converting seconds to milliseconds. A pack gift
                    // shows its own content only when the session user type is 0. Every other case
                    // falls back to a fixed resource, including a null gift.
                    if (customMessage.getGift() != null && GiftManager.freeGiftIds.contains(customMessage.getGift().getId())) {
                        long timestamp2 = message.getTimestamp();
                        getTvBody().setText(context.getString(R.string.a92, DateUtils.formatMonthDay(new Date(timestamp2 * 1000))));
                    } else if (customMessage.getGift() != null && GiftManager.packGiftIds.contains(customMessage.getGift().getId()) && UserSession.Companion.getInstance().getUserType() == 0) {
                        getTvBody().setText(customMessage.getGift().getContent());
                    } else getTvBody().setText(context.getText(R.string.a91));
                    return;
                } else if (customMessage.getGift() != null && customMessage.getGift().isCupid()) {
                    getTvBody().setText(ViewExtKt.getAppString(R.string.rf));
                } else {
                    getTvBody().setText(context.getText(R.string.a8y));
                }
                // Elapsed seconds are checked against 12 h (unread cupid gift), 24 h (other unread gift) and 48 h (gift in state 0).
                if ((customMessage.getGift() != null && customMessage.getGift().getState() == -1)
                        || (customMessage.getGift() != null && customMessage.getGift().isCupid() && !message.isRead()
                            && UserTimeTracker.instance.getCurrentTime() / ((long) 1000) - message.getTimestamp() > 43200)
                        || (customMessage.getGift() != null && !customMessage.getGift().isCupid() && !message.isRead()
                            && UserTimeTracker.instance.getCurrentTime() / ((long) 1000) - message.getTimestamp() > 86400)) {
                    // Both highlighted gift branches hide the relation layout before showing the
                    // gift icon. The icon background drawable differs between the two branches.
                    getRlRelation().setVisibility(8);
                    getIvGift().setVisibility(0);
                    getIvGift().setBackgroundResource(R.drawable.a9y);
                    if (message.isRead()) {
                        getIvGift().setVisibility(8);
                    }
                } else if (customMessage.getGift() != null && customMessage.getGift().getState() == 0
                        && UserTimeTracker.instance.getCurrentTime() / ((long) 1000) - message.getTimestamp() < 172800) {
                    getRlRelation().setVisibility(8);
                    getIvGift().setVisibility(0);
                    if (customMessage.getGift() != null && customMessage.getGift().isCupid()) {
                        getTvBody().setTextColor(Color.parseColor("#FF4F99"));
                    } else {
                        getTvBody().setTextColor(Color.parseColor("#FFD167"));
                    }
                    getIvGift().setBackgroundResource(R.drawable.a9x);
                } else if ((customMessage.getGift() != null && customMessage.getGift().getState() == 1)
                        || (customMessage.getGift() != null && customMessage.getGift().getState() == 2)) {
                    getTvBody().setText(context.getText(R.string.a8x));
                }
            } else if (customMessage.getInst() == 1) {
                // Show the previous message unless it is a file or voice message.
                if ((previousMessage != null && previousMessage.getMessageType() == 4)
                        || (previousMessage != null && previousMessage.getMessageType() == 2)) {
                    if (message.isSelf()) {
                        getTvBody().setText(context.getText(R.string.a8w));
                    } else {
                        getTvBody().setText(context.getText(R.string.a8x));
                    }
                } else if (previousMessage != null) {
                    // The recursive call passes null as the previous message, so recursion is at
                    // most one level deep. It also re-runs the view resets before binding the
                    // previous message, so the row shows that message's preview and icons.
                    bindMessage(context, previousMessage, time, null);
                }
            } else if (customMessage.getInst() == 2) {
                // inst 2 picks one of two resources by isSelf. inst 3 and inst 7 show text only
                // for messages from the other party and blank the body for the user's own.
                if (message.isSelf()) {
                    getTvBody().setText(context.getText(R.string.a90));
                } else {
                    getTvBody().setText(context.getText(R.string.a8z));
                }
            } else if (customMessage.getInst() == 3) {
                if (!message.isSelf()) {
                    getTvBody().setText(ViewExtKt.getAppString(R.string.am9));
                } else getTvBody().setText("");
            } else if (customMessage.getInst() == 7) {
                if (!message.isSelf()) {
                    getTvBody().setText(ViewExtKt.getAppString(R.string.am_));
                } else getTvBody().setText("");
            } else if (customMessage.getInst() == 5) {
                // Call record: wording depends on whether the caller side matches this message's sender.
                if ((customMessage.getInst_agore_call_form_self() && message.isSelf())
                        || (!customMessage.getInst_agore_call_form_self() && !message.isSelf())) {
                    switch (customMessage.getInst_agore_inst()) {
                        case "cancel_call": {
                            if (customMessage.getInst_agore_invite_type() == 0) {
                                getTvBody().setText(context.getText(R.string.a8l));
                            } else getTvBody().setText(context.getText(R.string.a8m));
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                        case "refuse": {
                            if (customMessage.getInst_agore_invite_type() == 0) {
                                getTvBody().setText(context.getText(R.string.a8h));
                            } else getTvBody().setText(context.getText(R.string.a8j));
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                        case "busy": {
                            if (customMessage.getInst_agore_invite_type() == 0) {
                                getTvBody().setText(context.getText(R.string.a8e));
                            } else getTvBody().setText(context.getText(R.string.a8f));
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                        case "request": {
                            if (customMessage.getInst_agore_invite_type() == 0) {
                                getTvBody().setText(ViewExtKt.getAppString(R.string.ayc));
                            } else getTvBody().setText(ViewExtKt.getAppString(R.string.ax4));
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                        case "end_call": {
                            if (customMessage.getInst_agore_invite_type() == 0) {
                                // end_call formats getInst_agore_end_time() with
                                // DateUtils.formatDuration and inserts it into the chosen format
                                // string. Both sides of the call record use the same pair of
                                // formats.
                                getTvBody().setText(context.getString(R.string.a8n, DateUtils.formatDuration(customMessage.getInst_agore_end_time())));
                            } else {
                                getTvBody().setText(context.getString(R.string.a8o, DateUtils.formatDuration(customMessage.getInst_agore_end_time())));
                            }
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                        case "cancel_call_time_out": {
                            if (customMessage.getInst_agore_invite_type() == 0) {
                                getTvBody().setText(context.getText(R.string.a8r));
                            } else getTvBody().setText(context.getText(R.string.a8s));
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                        // An unmatched instruction leaves the switch and falls through to the
                        // generic call text set just after it. Every matched case returns before
                        // that line.
                        default:
                            break;
                    }
                    getTvBody().setText(context.getText(R.string.a8g));
                    Unit unit = Unit.INSTANCE;
                } else {
                    // On this side, cancel_call and cancel_call_time_out both break out of the
                    // switch into the shared pair of strings after it. An unknown instruction sets
                    // the generic text and returns instead.
                    String inst_agore_inst = customMessage.getInst_agore_inst();
                    switch (inst_agore_inst) {
                        case "cancel_call":
                            break;
                        case "refuse": {
                            if (customMessage.getInst_agore_invite_type() == 0) {
                                getTvBody().setText(context.getText(R.string.a8i));
                            } else getTvBody().setText(context.getText(R.string.a8k));
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                        case "busy": {
                            if (customMessage.getInst_agore_invite_type() == 0) {
                                getTvBody().setText(context.getText(R.string.a8t));
                            } else getTvBody().setText(context.getText(R.string.a8u));
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                        case "request": {
                            if (customMessage.getInst_agore_invite_type() == 0) {
                                getTvBody().setText(ViewExtKt.getAppString(R.string.ayc));
                            } else getTvBody().setText(ViewExtKt.getAppString(R.string.ax4));
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                        case "end_call": {
                            if (customMessage.getInst_agore_invite_type() == 0) {
                                getTvBody().setText(context.getString(R.string.a8n, DateUtils.formatDuration(customMessage.getInst_agore_end_time())));
                            } else {
                                getTvBody().setText(context.getString(R.string.a8o, DateUtils.formatDuration(customMessage.getInst_agore_end_time())));
                            }
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                        case "cancel_call_time_out":
                            break;
                        default: {
                            getTvBody().setText(context.getText(R.string.a8g));
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                    }
                    if (customMessage.getInst_agore_invite_type() == 0) {
                        getTvBody().setText(context.getText(R.string.a8p));
                    } else getTvBody().setText(context.getText(R.string.a8q));
                    Unit unit = Unit.INSTANCE;
                }
            } else if (customMessage.getInst() == 8) {
                // inst 8 shows card text taken straight from the message.
                getTvBody().setText(customMessage.getCardContent());
            } else if (customMessage.getInst() == 9) {
                // inst 9 shows the gift icon with its own drawable and colors the body, the same
                // pink used for cupid gifts in state 0.
                getIvGift().setVisibility(0);
                getTvBody().setText(ViewExtKt.getAppString(R.string.a0r));
                getTvBody().setTextColor(Color.parseColor("#FF4F99"));
                getIvGift().setBackgroundResource(R.drawable.a39);
            } else {
                // inst 13 sets a fixed app string in an amber color. Any other inst code blanks
                // the body, so unrecognized custom messages do not show text left over from a
                // recycled row.
                if (customMessage.getInst() == 13) {
                    getTvBody().setText(ViewExtKt.getAppString(R.string.hz));
                    getTvBody().setTextColor(Color.parseColor("#FFFFB000"));
                } else getTvBody().setText("");
            }
        }
    }
}
