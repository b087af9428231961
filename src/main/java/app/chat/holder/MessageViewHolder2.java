/*
 * Binds one conversation row. Seven row views are looked up lazily from itemView by id.
 * bindMessage picks the preview text for tvBody from the message type and leaves the body empty
 * for any type or subtype it does not handle. Plain text goes through renderRichText, which walks
 * the string recursively and flattens inline <...> tags into their text attribute.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.date.DateUtils;

import com.funme.lite.R;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.TextMessage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class MessageViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Each Lazy runs findViewById once, on its first getValue, and caches the result; a missing id
     * yields null, which the getters reject with an exception.
     */
    public final Lazy flContent;
    public final Lazy flRoot;
    public final Lazy tvBody;
    public final Lazy tvNewRedPoint;
    public final Lazy tvSubtitle;
    public final Lazy tvTitle;
    public final Lazy tvUnRead;

    public MessageViewHolder2(View view) {
        super(view);
        Intrinsics.checkNotNull(view);
        this.tvUnRead = LazyKt.lazy(() -> {
            return (TextView) itemView.findViewById(R.id.auz);
        });
        this.tvNewRedPoint = LazyKt.lazy(() -> {
            return (TextView) itemView.findViewById(R.id.ao2);
        });
        this.flContent = LazyKt.lazy(() -> {
            return (FrameLayout) itemView.findViewById(R.id.n_);
        });
        this.tvBody = LazyKt.lazy(() -> {
            return (TextView) itemView.findViewById(R.id.aha);
        });
        this.tvTitle = LazyKt.lazy(() -> {
            return (TextView) itemView.findViewById(R.id.ato);
        });
        this.tvSubtitle = LazyKt.lazy(() -> {
            return (TextView) itemView.findViewById(R.id.au0);
        });
        this.flRoot = LazyKt.lazy(() -> {
            return (FrameLayout) itemView.findViewById(R.id.mc);
        });
    }

    public final TextView getTvBody() {
        Object value = this.tvBody.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvBody>(...)");
        return (TextView) value;
    }

    public final void bindMessage(Context context, IMMessage message) {
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(message, "m");
        // Cleared first so a recycled holder never keeps the previous row's text when a branch
        // below sets nothing.
        getTvBody().setText("");
        switch (message.getMessageType()) {
            case 0:
                // Type 0 is rendered only when the message is a TextMessage. Otherwise tvBody is
                // left empty.
                if (message instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message;
                    String text = textMessage.getText();
                    // Date takes milliseconds, so this timestamp is treated as seconds and scaled
                    // by 1000 below.
                    long timestamp = message.getTimestamp();
                    // Only this exact text is swapped for the localized string with the formatted
                    // month and day; any other text, even one that contains it, is rendered as
                    // rich text.
                    if (Intrinsics.areEqual(text, "「User Matched!」")) {
                        getTvBody().setText(context.getString(R.string.a92, DateUtils.formatMonthDay(new Date(timestamp * 1000))));
                    } else {
                        // renderRichText appends rather than replaces, so the body must be empty
                        // before it runs.
                        getTvBody().setText("");
                        if (text == null) {
                            text = "";
                        }
                        renderRichText(text, getTvBody());
                    }
                    return;
                }
                return;
            case 1:
                getTvBody().setText(context.getText(R.string.a93));
                return;
            case 2:
                getTvBody().setText(context.getText(R.string.a95));
                return;
            case 8:
                if (message instanceof CustomMessage) {
                    CustomMessage customMessage = (CustomMessage) message;
                    // inst 4 and inst 1 each pick one string for messages the user sent (isSelf)
                    // and another for received ones.
                    if (customMessage.getInst() == 4) {
                        if (message.isSelf()) {
                            getTvBody().setText(context.getText(R.string.a91));
                            return;
                        } else {
                            getTvBody().setText(context.getText(R.string.a8y));
                            return;
                        }
                    } else if (customMessage.getInst() == 1) {
                        if (message.isSelf()) {
                            getTvBody().setText(context.getText(R.string.a8w));
                            return;
                        } else {
                            getTvBody().setText(context.getText(R.string.a8x));
                            return;
                        }
                    } else if (customMessage.getInst() == 8) {
                        // Inst 8 shows the card content directly. Any other inst leaves tvBody
                        // empty.
                        getTvBody().setText(customMessage.getCardContent());
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    // Appends the text, replacing each inline <key=value,...> tag by its "text" attribute; "img" tags add nothing.
    public final void renderRichText(final String text, TextView textView) {
        // Adding 1 turns the not-found result -1 into 0, so zero means no tag; otherwise tagStart
        // is the index just after '<'.
        int tagStart = StringsKt.indexOf(text, "<", 0, false) + 1;
        if (tagStart == 0) {
            textView.append(text);
            return;
        }
        // Searched from just past the first '<', so a '>' ahead of it stays plain text.
        int tagEnd = StringsKt.indexOf(text, ">", tagStart, false);
        // An unclosed '<' leaves the rest of the string, tag included, as literal text.
        if (tagEnd == -1) {
            textView.append(text);
            return;
        }
        if (tagEnd < tagStart) {
            textView.append(text);
            return;
        }
        String tag = text.substring(tagStart, tagEnd);
        Intrinsics.checkNotNullExpressionValue(tag, "this as java.lang.String…ing(startIndex, endIndex)");
        HashMap attributes = new HashMap();
        // Example: text "Hi <text="Bob",id=3> there" gives tag text="Bob",id=3, split into
        // text="Bob" and id=3, so attributes maps text to Bob and id to 3.
        for (String attribute : StringsKt.split(tag, new String[]{","}, false, 0)) {
            List<String> pair = StringsKt.split(attribute, new String[]{"="}, false, 0);
            // A piece without '=' is ignored; for a=b=c only b is kept.
            if (pair.size() >= 2) {
                // Every double quote in the value is removed, not just the surrounding ones; a
                // repeated key keeps its last value.
                attributes.put(pair.get(0), StringsKt.replace(pair.get(1), "\"", "", false));
            }
        }
        // With no text attribute the tag is dropped and nothing is appended for it.
        String label = (String) attributes.get("text");
        if (label == null) {
            label = "";
        }
        // Limit 2 splits only at the first occurrence of the full tag, which exists because tag
        // was cut from it; later copies stay in parts.get(1). In the example the parts are "Hi "
        // and " there".
        List<String> parts = StringsKt.split(text, new String[]{"<" + tag + ">"}, false, 2);
        textView.append(parts.get(0));
        if (!Intrinsics.areEqual(label, "img")) {
            textView.append(label);
        }
        // One tag is handled per call, and recursion ends once the remainder has no complete tag;
        // the example appends "Hi ", "Bob", then " there".
        renderRichText(parts.get(1), textView);
    }

    public final TextView getTvUnRead() {
        Object value = this.tvUnRead.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvUnRead>(...)");
        return (TextView) value;
    }

    public final TextView getTvNewRedPoint() {
        Object value = this.tvNewRedPoint.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvNewRedPoint>(...)");
        return (TextView) value;
    }
}
