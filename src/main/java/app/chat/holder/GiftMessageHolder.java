/*
 * Binds a chat row that can show a gift icon. bindGiftMessage first resets the icon, the body
 * color and the body text, then sets a summary string from the message type and subclass fields.
 * For a received gift instruction it also shows the icon, and picks its drawable and the body
 * color by comparing giftTime with the tracker's current time. Views are found lazily in itemView,
 * so each id that is read must exist in the row layout.
 */
package app.chat.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.TextMessage;

import app.date.DateUtils;
import app.friend.UserTimeTracker;
import app.util.ViewExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class GiftMessageHolder extends RecyclerView.ViewHolder {
    /**
     * Each lazy lookup runs findViewById on its first getValue call and reuses the result after
     * that; the constructor only builds the delegates.
     */
    public final Lazy ivBadge$delegate;
    public final Lazy ivGift$delegate;
    public final Lazy tvBody$delegate;
    public final Lazy tvLabel$delegate;
    public final Lazy tvTime$delegate;
    public final Lazy tvUnRead$delegate;
    public final Lazy flMain$delegate;

    public GiftMessageHolder(View view) {
        super(view);
        Intrinsics.checkNotNull(view);
        this.tvUnRead$delegate = LazyKt.lazy(() -> (TextView) GiftMessageHolder.this.itemView.findViewById(R.id.auz));
        this.flMain$delegate = LazyKt.lazy(() -> (FrameLayout) GiftMessageHolder.this.itemView.findViewById(R.id.n_));
        this.tvTime$delegate = LazyKt.lazy(() -> (TextView) GiftMessageHolder.this.itemView.findViewById(R.id.au0));
        this.ivBadge$delegate = LazyKt.lazy(() -> (ImageView) GiftMessageHolder.this.itemView.findViewById(R.id.s_));
        this.ivGift$delegate = LazyKt.lazy(() -> (ImageView) GiftMessageHolder.this.itemView.findViewById(R.id.u9));
        this.tvBody$delegate = LazyKt.lazy(() -> (TextView) GiftMessageHolder.this.itemView.findViewById(R.id.aha));
        this.tvLabel$delegate = LazyKt.lazy(() -> (TextView) GiftMessageHolder.this.itemView.findViewById(R.id.ato));
    }

    public final TextView getTvUnRead() {
        Object value = this.tvUnRead$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvUnRead>(...)");
        return (TextView) value;
    }

    public final TextView getTvBody() {
        Object value = this.tvBody$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvBody>(...)");
        return (TextView) value;
    }

    /**
     * Throws from the non-null check if the layout lacks this id.
     */
    public final ImageView getIvGift() {
        Object value = this.ivGift$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-ivGift>(...)");
        return (ImageView) value;
    }

    /**
     * giftTime must use the same millisecond clock as UserTimeTracker's current time, because only
     * their difference is compared.
     */
    public final void bindGiftMessage(Context context, IMMessage im, long giftTime) {
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(im, "m");
        // Reset on every bind so a recycled row never keeps the gift icon, highlight color or text
        // of an earlier message.
        getIvGift().setVisibility(View.GONE);
        getTvBody().setTextColor(Color.parseColor("#ff8E8E8E"));
        getTvBody().setText("");
        switch (im.getMessageType()) {
            case 0:
                if (im instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) im;
                    String text = textMessage.getText();
                    // Only this exact literal uses the formatted resource string with the
                    // message's month and day; any other text is shown as it is.
                    if (Intrinsics.areEqual(text, "「User Matched!」")) {
                        TextView tvBody = getTvBody();
                        int resId = R.string.a92;
                        Object[] formatArgs = new Object[1];
                        // The timestamp is read as seconds and scaled to milliseconds, so 90
                        // becomes 90000, before the month-day formatting.
                        formatArgs[0] = DateUtils.formatMonthDay(new Date(im.getTimestamp() * 1000));
                        tvBody.setText(context.getString(resId, formatArgs));
                        return;
                    }
                    // The text is set as received, with no tag parsing, so any <...> markup
                    // appears literally.
                    getTvBody().setText(textMessage.getText());
                    return;
                }
                return;
            case 1:
                getTvBody().setText(context.getText(R.string.a93));
                return;
            case 2:
                getTvBody().setText(context.getText(R.string.a95));
                return;
            // Types 3, 5, 6, 7 and unknown types leave tvBody empty after the reset above.
            case 3:
            case 5:
            case 6:
            case 7:
            default:
                return;
            case 4:
                // A type 4 message of any class other than FileMessage makes this cast throw
                // ClassCastException.
                FileMessage fileMessage = (FileMessage) im;
                // Only the private flag selects these labels; file types other than "1" and "2"
                // leave tvBody empty.
                if (fileMessage.getPrivate()) {
                    if (Intrinsics.areEqual(fileMessage.getFileType(), "1")) {
                        getTvBody().setText(context.getText(R.string.a94));
                        return;
                    } else {
                        if (Intrinsics.areEqual(fileMessage.getFileType(), "2")) {
                            getTvBody().setText(ViewExtKt.getAppString(R.string.a97));
                            return;
                        }
                        return;
                    }
                }
                // Non-private files reach here whatever their paid state, with the same string
                // match on "1" and "2".
                if (Intrinsics.areEqual(fileMessage.getFileType(), "1")) {
                    getTvBody().setText(context.getText(R.string.a93));
                    return;
                } else {
                    if (Intrinsics.areEqual(fileMessage.getFileType(), "2")) {
                        getTvBody().setText(context.getText(R.string.a96));
                        return;
                    }
                    return;
                }
            case 8:
                if (im instanceof CustomMessage) {
                    CustomMessage customMessage = (CustomMessage) im;
                    if (customMessage.getInst() == 4) {
                        // When isSelf() is true only the text is set, and the icon stays hidden
                        // from the reset.
                        if (im.isSelf()) {
                            getTvBody().setText(context.getText(R.string.a91));
                            return;
                        }
                        getTvBody().setText(context.getText(R.string.a8y));
                        getIvGift().setVisibility(View.VISIBLE);
                        // 259200000 ms is three days
                        if (UserTimeTracker.instance.getCurrentTime() - giftTime > 259200000L) {
                            getIvGift().setBackgroundResource(R.drawable.a9y);
                            return;
                        } else {
                            // The highlight color is applied after the reset, so it lasts only
                            // until the next bind.
                            getTvBody().setTextColor(Color.parseColor("#FFD167"));
                            getIvGift().setBackgroundResource(R.drawable.a9x);
                            return;
                        }
                    }
                    if (customMessage.getInst() == 1) {
                        if (im.isSelf()) {
                            getTvBody().setText(context.getText(R.string.a8w));
                            return;
                        } else {
                            getTvBody().setText(context.getText(R.string.a8x));
                            return;
                        }
                    }
                    // Codes 4, 1 and 2 split on isSelf(), code 8 shows the card content, and code
                    // 3 or any other code sets the body empty again.
                    if (customMessage.getInst() == 2) {
                        if (im.isSelf()) {
                            getTvBody().setText(context.getText(R.string.a90));
                            return;
                        } else {
                            getTvBody().setText(context.getText(R.string.a8z));
                            return;
                        }
                    } else if (customMessage.getInst() == 3) {
                        getTvBody().setText("");
                        return;
                    } else if (customMessage.getInst() == 8) {
                        getTvBody().setText(customMessage.getCardContent());
                        return;
                    } else {
                        getTvBody().setText("");
                        return;
                    }
                }
                // Type 8 messages that are not a CustomMessage keep the empty text from the reset.
                return;
        }
    }
}
