/*
 * Binds one chat message into a row that ChatAdapter created for a view type, and sends the row's
 * taps back through the adapter's listener. The adapter calls bind for each position; bind skips
 * notice rows, sets the avatar and the failed-send tap, then picks a bind method by the message's
 * class. Every view lookup goes through findView's per-row cache. Translation state lives in this
 * holder: bindText builds the translation callbacks with this holder, and they report back through
 * bindTranslateView, which isTipVisible reads.
 */
package d.Ooo.OO.r.chat;

import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.ImageMessage;
import com.melvalia.xmeet.im.message.bean.ImageType;
import com.melvalia.xmeet.im.message.bean.SoundMessage;
import com.melvalia.xmeet.im.message.bean.TextMessage;
import com.melvalia.xmeet.im.custom.GiftBean;

import java.io.File;

import app.data.db.MessageTranslate;
import app.image.RichTextRenderer;
import app.friend.UserProfile;
import app.image.ImageLoader;

/**
 * A row of the chat message list: the item view with the adapter and view type it was made for.
 * It binds a message into the row layout of its type and hands the row's taps to the adapter's
 * listener.
 */
public final class ChatContentListViewHolder extends RecyclerView.ViewHolder {
    public final ChatAdapter adapter;
    public final int viewType;

    /**
     * Keyed by view id and filled lazily by findView. The item view never changes, so a cached
     * view stays valid while the holder is reused for other positions.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();

    // 0 no translation, 1 translating, 2 translation shown.
    private int translateState = 0;

    /**
     * The view type decides the row layout and which bind path runs; NOTICE rows get a bare View
     * and are never bound.
     */
    public ChatContentListViewHolder(ChatAdapter adapter, int viewType, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.viewType = viewType;
    }

    /**
     * Only found views are cached, so an id that is not in this row's layout is searched again on
     * each call and returns null. Callers check instanceof, which is false for null.
     */
    public View findView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * True while the row shows a translation.
     */
    public boolean isTipVisible() {
        return translateState == 2;
    }

    /**
     * Holders are reused, so each branch below either sets or clears a listener. Without the reset
     * to null, a recycled row would keep the retry tap of an earlier failed message.
     */
    public void bind(IMMessage message, int position) {
        if (viewType == ChatAdapter.NOTICE) {
            return;
        }
        bindAvatar(message);
        if (message.isSelf() && message.getStatus() == IMMessage.MSG_STATUS_SEND_FAIL) {
            itemView.setOnClickListener(new MessageRevokeClickListener(adapter, message));
        } else {
            itemView.setOnClickListener(null);
        }
        // A message that matches none of these classes gets only its avatar and row tap.
        if (message instanceof TextMessage) {
            bindText((TextMessage) message);
        } else if (message instanceof ImageMessage) {
            bindImage((ImageMessage) message);
        } else if (message instanceof SoundMessage) {
            bindSound((SoundMessage) message);
        } else if (message instanceof FileMessage) {
            bindFile((FileMessage) message);
        } else if (message instanceof CustomMessage) {
            bindGift((CustomMessage) message);
        }
    }

    /**
     * The avatar view id depends on the message's side. Your own avatar comes from UserProfile,
     * and the peer's comes from the adapter, which holds either a url string or a drawable id.
     * Only the peer's avatar is given a tap listener.
     */
    private void bindAvatar(IMMessage message) {
        View view = findView(message.isSelf() ? R.id.xq : R.id.w_);
        if (!(view instanceof ImageView)) {
            return;
        }
        Object source = message.isSelf() ? UserProfile.getInstance().getAvatar() : adapter.getOtherAvatar();
        ImageLoader.load(itemView.getContext(), source, (ImageView) view, R.drawable.agr);
        if (!message.isSelf()) {
            view.setOnClickListener(new OwnerActionClickV(adapter));
        }
    }

    private void bindText(TextMessage message) {
        View view = findView(R.id.ath);
        if (!(view instanceof TextView)) {
            return;
        }
        TextView text = (TextView) view;
        text.setVisibility(View.VISIBLE);
        String body = message.getText() != null ? message.getText() : "";
        if ("assistant_prod".equals(message.getSender())) {
            // The assistant's texts carry links (<text="...",app="...">) to the app's screens.
            text.setText("");
            RichTextRenderer.INSTANCE.appendMarkup(body, text, 0L, null);
            // Without a link movement method, the link spans in a TextView do not respond to taps.
            text.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            text.setText(body);
        }
        // Own and peer texts use different view types, so an own-text row never holds a
        // translation panel state from an earlier bind.
        if (message.isSelf()) {
            return;
        }
        // Incoming text: a long press offers translation; once translated, a long press on the
        // translation offers the original again. A cached translation shows at once.
        OriginalLongClickListener original = new OriginalLongClickListener(this, adapter, new TranslationRemoveAction(message, this));
        TranslateResultCallback onResult = new TranslateResultCallback(message, this, original);
        text.setOnLongClickListener(new TranslateLongClickListener(this, adapter, new TranslateClickAction(this, adapter, message, onResult)));
        // The cache is keyed by message id. On a miss, state 0 also hides a panel that a recycled
        // row may still show.
        String cached = MessageTranslate.cache.get(message.getMsgID());
        if (cached != null) {
            bindTranslateView(2, cached, original);
        } else {
            bindTranslateView(0, null, null);
        }
    }

    /**
     * Shows the translation panel under the text: state 0 hides it, 1 shows it as in progress, 2
     * shows text with listener for a long press on it.
     */
    public void bindTranslateView(int state, String text, View.OnLongClickListener listener) {
        // The state is stored before the panel lookup, so isTipVisible is true only for state 2,
        // even in a layout with no panel.
        translateState = state;
        View panel = findView(R.id.trans_panel);
        if (!(panel instanceof LinearLayout)) {
            return;
        }
        View label = findView(R.id.tv_translate_content);
        if (state == 0) {
            panel.setVisibility(View.GONE);
        } else if (state == 1) {
            panel.setVisibility(View.VISIBLE);
            if (label instanceof TextView) {
                ((TextView) label).setText(R.string.chat_translating);
            }
        } else {
            panel.setVisibility(View.VISIBLE);
            if (label instanceof TextView) {
                ((TextView) label).setText(text != null ? text : "");
            }
            // Only state 2 attaches the long-press listener; the other states just set visibility
            // and text.
            panel.setOnLongClickListener(listener);
        }
    }

    /**
     * The image comes from the first of these that works: the origin path if that file exists,
     * then an Origin element whose file exists, then the path of the origin message's image
     * element. The loop does not break, so if two Origin elements both exist, the second one is
     * used. The last fallback is not checked on disk and may be a url.
     */
    private void bindImage(ImageMessage message) {
        View view = findView(R.id.v0);
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView image = (ImageView) view;
        String path = null;
        if (message.getOriginPath() != null && new File(message.getOriginPath()).exists()) {
            path = message.getOriginPath();
        } else {
            for (ImageMessage.ImageElem elem : message.getImageList()) {
                if (elem.getImageType() == ImageType.Origin && new File(elem.getPath()).exists()) {
                    path = elem.getPath();
                }
            }
            if (path == null && message.getOriginMessage() != null && message.getOriginMessage().getImageElem() != null) {
                path = message.getOriginMessage().getImageElem().getPath();
            }
        }
        // A remote gif is shown from its downloaded file; the list is redrawn when it arrives.
        Object shown = path;
        // If the adapter has no gif loader, or the loader returns null, shown becomes null and the
        // placeholder drawable is used.
        if (path != null && path.startsWith("http") && path.endsWith(".gif")) {
            shown = adapter.getGifUrlLoader() != null ? adapter.getGifUrlLoader().load(path, itemView.getContext().getCacheDir()) : null;
        }
        if (shown != null) {
            ImageLoader.load(itemView.getContext(), shown, image);
        } else {
            image.setImageResource(R.drawable.a15);
        }
        // The adapter's listener is read at tap time, so a listener set after binding still
        // receives the tap.
        image.setOnClickListener(v -> {
            if (adapter.listener != null) {
                adapter.listener.onImageClick(message);
            }
        });
    }

    private void bindSound(SoundMessage message) {
        View duration = findView(R.id.ai9);
        if (duration instanceof TextView) {
            ((TextView) duration).setText(itemView.getContext().getString(R.string.chat_voice_duration, message.getDuration()));
        }
        // A null path is passed on as "" to the play listener.
        String path = message.getPath() != null ? message.getPath() : "";
        View target = findView(R.id.z3);
        (target != null ? target : itemView).setOnClickListener(new SoundPlayClickListener(path, adapter, message));
    }

    private void bindFile(FileMessage message) {
        // The candidates are tried in this order. The first one that is non-empty and exists on
        // disk is handed, with this holder, to FileDownloadCallback; if none exists, no file is
        // shown from here.
        String[] candidates = {message.getOriginPath(), message.getFilePath(), message.getPath()};
        for (String candidate : candidates) {
            if (candidate != null && !candidate.isEmpty() && new File(candidate).exists()) {
                new FileDownloadCallback(message, this).invoke(candidate);
                break;
            }
        }
        // If the layout has no target view, the whole row takes the tap.
        View target = findView(R.id.sy);
        (target != null ? target : itemView).setOnClickListener(v -> {
            if (adapter.listener != null) {
                adapter.listener.onFileClick(message);
            }
        });
    }

    /**
     * Shows a downloaded file plainly.
     */
    public void loadMedia(String path) {
        View view = findView(R.id.sy);
        if (view instanceof ImageView) {
            ImageLoader.load(itemView.getContext(), path, (ImageView) view);
        }
    }

    /**
     * Shows a private or paid file the user has not opened yet, blurred.
     */
    public void loadMediaUrl(String path) {
        View view = findView(R.id.sy);
        if (view instanceof ImageView) {
            ImageLoader.loadBlurred(itemView.getContext(), path, (ImageView) view, -1, -1, R.drawable.a3_);
        }
    }

    /**
     * The cases are checked in order: a gift request, a user card, then a plain gift. The first
     * two need the label to be a TextView. Without one, a request or card message falls through to
     * the gift branch and returns there if it has no gift.
     */
    private void bindGift(CustomMessage message) {
        View label = findView(R.id.alb);
        if (message.getInst() == CustomMessage.INST_REQUEST_GLFT && label instanceof TextView) {
            // A gift asked for: the peer's request, until answered, opens the request dialog (the listener's onGiftDecline).
            String name = app.chat.gift.GiftManager.getGiftName(message.getInst_gift_id());
            ((TextView) label).setText(itemView.getContext().getString(message.isSelf() ? R.string.chat_gift_asked : R.string.my,
                    itemView.getContext().getString(R.string.chat_gift_count, name, message.getInst_gift_sum())));
            // The tap is wired only for the peer's request that is not yet accepted, and only if a
            // listener exists at bind time. A listener set later does not make an already bound
            // request tappable.
            label.setOnClickListener(message.isSelf() || message.getAccept_gift_deal() || adapter.listener == null ? null
                    : v -> adapter.listener.onGiftDecline(message));
            return;
        }
        if (message.getInst() == CustomMessage.INST_CARD && label instanceof TextView) {
            // A user's card: a tap opens that user's profile.
            ((TextView) label).setText(itemView.getContext().getString(R.string.chat_card_user, message.getCardName(), message.getCardAge()));
            label.setOnClickListener(new CardUserClickListener(adapter, message));
            return;
        }
        GiftBean gift = message.getGift();
        // A custom message with no gift binds nothing more.
        if (gift == null) {
            return;
        }
        // The text is set only on a TextView label; the tap goes to the label if the layout has
        // one, otherwise to the whole row.
        if (label instanceof TextView) {
            ((TextView) label).setText(itemView.getContext().getString(R.string.chat_gift_count, gift.getGiftName(), gift.getSum()));
        }
        (label != null ? label : itemView).setOnClickListener(new GiftClickListener(adapter, message));
    }
}
