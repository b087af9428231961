/*
 * Fills one chat row's body text from an IMMessage. It picks a summary string by message type code
 * and by subclass fields, and renders plain text through appendRichText, which appends literal
 * runs and tag labels into the body view, one tag per recursive call. Views come from lazy lookups
 * in itemView, so the layout must hold each id a getter reads.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.TextMessage;

import app.common.view.CommonHelpers;
import app.date.DateUtils;
import app.util.ViewExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class ChatTextHolder extends RecyclerView.ViewHolder {
    /**
     * Each lazy holder resolves its view on the first getValue call and caches it; the constructor
     * only creates the holders.
     */
    public final Lazy tvUnRead$delegate;
    public final Lazy tvBody$delegate;
    public final Lazy flMain$delegate;
    public final Lazy tvTime$delegate;
    public final Lazy tvName$delegate;
    public final Lazy flQuote$delegate;
    public final Lazy flBubble$delegate;

    public ChatTextHolder(View view) {
        super(view);
        Intrinsics.checkNotNull(view);
        this.tvUnRead$delegate = LazyKt.lazy(() -> (TextView) ChatTextHolder.this.itemView.findViewById(R.id.auz));
        this.flMain$delegate = LazyKt.lazy(() -> (FrameLayout) ChatTextHolder.this.itemView.findViewById(R.id.n_));
        this.tvBody$delegate = LazyKt.lazy(() -> (TextView) ChatTextHolder.this.itemView.findViewById(R.id.aha));
        this.tvTime$delegate = LazyKt.lazy(() -> (TextView) ChatTextHolder.this.itemView.findViewById(R.id.ato));
        this.tvName$delegate = LazyKt.lazy(() -> (TextView) ChatTextHolder.this.itemView.findViewById(R.id.au0));
        this.flQuote$delegate = LazyKt.lazy(() -> (FrameLayout) ChatTextHolder.this.itemView.findViewById(R.id.og));
        this.flBubble$delegate = LazyKt.lazy(() -> (FrameLayout) ChatTextHolder.this.itemView.findViewById(R.id.mc));
    }

    public final TextView getTvUnRead() {
        Object value = this.tvUnRead$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvUnRead>(...)");
        return (TextView) value;
    }

    /**
     * The non-null check throws when the inflated layout has no view with this id.
     */
    public final TextView getTvBody() {
        Object value = this.tvBody$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvBody>(...)");
        return (TextView) value;
    }

    public final FrameLayout getFlMain() {
        Object value = this.flMain$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-flMain>(...)");
        return (FrameLayout) value;
    }

    public final void bindMessage(Context context, IMMessage im) {
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(im, "m");
        // The body is not cleared before the switch, so branches that return without setText, such
        // as types 3, 5, 6, 7 and unknown codes, keep whatever text the view already shows.
        switch (im.getMessageType()) {
            case 0:
                if (im instanceof TextMessage) {
                    String text = ((TextMessage) im).getText();
                    if (Intrinsics.areEqual(text, "「User Matched!」")) {
                        TextView tvBody = getTvBody();
                        int resId = R.string.a92;
                        Object[] formatArgs = new Object[1];
                        // Seconds are multiplied by 1000 for Date's millisecond constructor, so a
                        // timestamp of 60 becomes 60000 ms.
                        formatArgs[0] = DateUtils.formatMonthDay(new Date(im.getTimestamp() * 1000));
                        tvBody.setText(context.getString(resId, formatArgs));
                        return;
                    }
                    if (text == null) {
                        text = "";
                    }
                    // This clear is needed because appendRichText only appends; without it a
                    // rebound row would show the old and new text run together.
                    getTvBody().setText("");
                    appendRichText(text, getTvBody());
                    return;
                }
                return;
            case 1:
                getTvBody().setText(context.getText(R.string.a93));
                return;
            case 2:
                getTvBody().setText(context.getText(R.string.a95));
                return;
            case 3:
            case 5:
            case 6:
            case 7:
            default:
                return;
            case 4:
                // The cast assumes type 4 always carries a FileMessage; any other class throws
                // ClassCastException.
                FileMessage fileMessage = (FileMessage) im;
                // Private or paid files use the first label set; "1" and "2" are matched as
                // strings, and other file types set nothing.
                if (fileMessage.getPrivate() || fileMessage.getFilePaid()) {
                    if (Intrinsics.areEqual(fileMessage.getFileType(), "1")) {
                        getTvBody().setText(context.getText(R.string.a94));
                        return;
                    } else {
                        if (Intrinsics.areEqual(fileMessage.getFileType(), "2")) {
                            // The text set here is built from '[', the app string and ']'.
                            getTvBody().setText(CommonHelpers.newBuilderChar('[').append(ViewExtKt.getAppString(R.string.a0t)).append(']').toString());
                            return;
                        }
                        return;
                    }
                }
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
                    // Codes 4 and 1 pick a label by isSelf(), code 8 shows the card content as it
                    // is, and other codes set nothing.
                    if (customMessage.getInst() == 4) {
                        if (im.isSelf()) {
                            getTvBody().setText(context.getText(R.string.a91));
                            return;
                        } else {
                            getTvBody().setText(context.getText(R.string.a8y));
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
                    if (customMessage.getInst() == 8) {
                        getTvBody().setText(customMessage.getCardContent());
                        return;
                    }
                    return;
                }
                return;
        }
    }

    // Appends msg to tvMain, replacing each <key=value,...> tag with its "text" value unless that is "img".
    public final void appendRichText(String msg, TextView tvMain) {
        // indexOf returns -1 when there is no "<", so after the +1 a value of 0 means plain text;
        // in "a<b>" tagStart is 2, the index of "b".
        int tagStart = StringsKt.indexOf(msg, "<", 0, false) + 1;
        if (tagStart == 0) {
            tvMain.append(msg);
            return;
        }
        // Searched from just past the first "<", so a ">" ahead of it stays plain text.
        int tagEnd = StringsKt.indexOf(msg, ">", tagStart, false);
        // A "<" with no later ">" is appended unchanged, together with everything after it.
        if (tagEnd == -1) {
            tvMain.append(msg);
            return;
        }
        if (tagEnd < tagStart) {
            tvMain.append(msg);
            return;
        }
        // For "Go <text=map,k=1>!" the tag is text=map,k=1, giving text mapped to map and k to 1;
        // double quotes are stripped from values, so text="map" yields the same label.
        String tag = msg.substring(tagStart, tagEnd);
        Intrinsics.checkNotNullExpressionValue(tag, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        HashMap attributes = new HashMap();
        for (String pair : StringsKt.split(tag, new String[]{","}, false, 0)) {
            List keyValue = StringsKt.split(pair, new String[]{"="}, false, 0);
            // A pair lacking "=" is skipped, parts after the second are ignored, and a later
            // duplicate key overwrites an earlier one.
            if (keyValue.size() >= 2) {
                attributes.put(keyValue.get(0), StringsKt.replace((String) keyValue.get(1), "\"", "", false));
            }
        }
        // A missing text key gives an empty label, so the tag is dropped from the output.
        String label = (String) attributes.get("text");
        if (label == null) {
            label = "";
        }
        // Splitting on the rebuilt tag with a limit of 2 cuts at its first occurrence, which
        // starts at the first "<"; for the example the parts are "Go " and "!".
        List parts = StringsKt.split(msg, new String[]{"<" + tag + ">"}, false, 2);
        tvMain.append((CharSequence) parts.get(0));
        // A label of exactly "img" appends nothing, so such tags vanish from the text.
        if (!Intrinsics.areEqual(label, "img")) {
            tvMain.append(label);
        }
        // Each call consumes one tag and recurses on the remainder, so depth grows by one per tag;
        // the example ends as "Go map!".
        appendRichText((String) parts.get(1), tvMain);
    }
}
