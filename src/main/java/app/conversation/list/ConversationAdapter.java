/*
 * Feeds a RecyclerView with conversations, topped by an optional who-see-me row. setConversations
 * stores the full list and setListType picks the filter; both rerun applyFilter, which rebuilds
 * shown and redraws everything. Positions are shifted by headerRows: while whoSeeMeCount is above
 * zero, position 0 is the who-see-me row and shown[i] sits at i+1. Row taps go through the
 * package's click listener classes to the Listener. Swipe actions reach it only when it is a
 * ConversationListener, whose defaults map the generic callbacks onto its own methods.
 */
package app.conversation.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.im.conversation.bean.Conversation;

import app.chat.holder.MessageViewHolder2;
import app.image.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.jvm.internal.Ref;

/**
 * Adapter of the conversation list. It keeps every conversation it is given and shows those that
 * fit the current list type: all, unread, with a call record (video) or with heat above zero
 * (bosom friend).
 */
public final class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row clicks, as the click listeners of this package report them.
     */
    public interface Listener {
        void onActionClick();
        void onConversationClick(Conversation conversation);
        void onConversationMenuClick(Conversation conversation);
        void onFaceClick(Conversation conversation, String faceUrl, String name, int source);
        void onToolbarClick();
        void onWhoSeeMeClick();
    }

    /**
     * The actions the list screen handles. The row clicks of Listener are passed on to them.
     */
    public interface ConversationListener extends Listener {
        void onClearAll();
        void onHeaderClick();
        void onAvatarClick(Conversation conversation, String faceUri, String name, int source);
        void onDeleteClick(Conversation conversation);
        void onPinClick(Conversation conversation);
        void onUnmatchClick(Conversation conversation);
        void onTopToggle(String userId, boolean top);
        void onCallClick(Conversation conversation, int source);
        void onFooterClick();

        @Override
        default void onActionClick() {
            // A ConversationListener gets these generic callbacks for free: an action tap becomes
            // a footer tap, and a menu tap becomes a pin.
            onFooterClick();
        }

        @Override
        default void onConversationMenuClick(Conversation conversation) {
            onPinClick(conversation);
        }

        @Override
        default void onFaceClick(Conversation conversation, String faceUrl, String name, int source) {
            onAvatarClick(conversation, faceUrl, name, source);
        }

        @Override
        default void onToolbarClick() {
            // The toolbar tap and the who-see-me tap both end in onHeaderClick, so one handler
            // serves both.
            onHeaderClick();
        }

        @Override
        default void onWhoSeeMeClick() {
            onHeaderClick();
        }
    }

    public Listener listener;
    /**
     * Starts unfiltered: the default branch of matchesType lets every conversation through.
     */
    public String listType = "list_type_all";
    /**
     * allConversations keeps everything passed in, and shown holds the filtered subset the rows
     * read from. Changing the type therefore refilters without losing any data.
     */
    public final ArrayList<Conversation> allConversations = new ArrayList<>();
    public final ArrayList<Conversation> shown = new ArrayList<>();
    /** New profile visits; while above zero the first row is the who-see-me row. */
    public int whoSeeMeCount;

    public final void setWhoSeeMeCount(int count) {
        this.whoSeeMeCount = count;
        // A full redraw is needed because the header row can appear or vanish, which shifts every
        // position.
        notifyDataSetChanged();
    }

    /**
     * Yields 1 or 0, so it serves both as the header count and as the offset between adapter
     * positions and indexes into shown.
     */
    private int headerRows() {
        return whoSeeMeCount > 0 ? 1 : 0;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void setListType(String type) {
        this.listType = type;
        applyFilter();
    }

    public final void setConversations(List<Conversation> list) {
        allConversations.clear();
        if (list != null) {
            // A null list leaves the adapter empty instead of failing.
            allConversations.addAll(list);
        }
        applyFilter();
    }

    public final List<Conversation> getShownConversations() {
        return shown;
    }

    /**
     * Always rebuilds shown from scratch in the original order. Conversations that match keep
     * their relative order.
     */
    private void applyFilter() {
        shown.clear();
        for (Conversation conversation : allConversations) {
            if (matchesType(conversation)) {
                shown.add(conversation);
            }
        }
        notifyDataSetChanged();
    }

    private boolean matchesType(Conversation conversation) {
        // An unknown type string falls to default and shows everything.
        switch (listType) {
            case "list_type_unread":
                return conversation.getUnreadCount() > 0;
            case "list_type_video":
                return conversation.getLastCallRecord().length() > 0;
            case "list_type_bosom_friend":
                // Heat is a BigDecimal, so it is compared with compareTo; zero or negative heat is
                // excluded from the bosom friend list.
                return conversation.getRel().compareTo(BigDecimal.ZERO) > 0;
            default:
                return true;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 shown conversations and whoSeeMeCount 3 give 6 rows.
        return shown.size() + headerRows();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerRows() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // ViewHolder is abstract, so the header uses an empty anonymous subclass; it needs no
            // fields because binding looks its views up directly.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.who_see_me_row, parent, false)) { };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_row, parent, false);
        return new MessageViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ((TextView) holder.itemView.findViewById(R.id.who_see_me_count)).setText(whoSeeMeCount > 99 ? "99+" : String.valueOf(whoSeeMeCount));
            holder.itemView.setOnClickListener(new WhoSeeMeClickListener(holder, this));
            return;
        }
        MessageViewHolder2 row = (MessageViewHolder2) holder;
        // With the header present, position 1 maps to shown[0]; without it, position 0 does.
        Conversation conversation = shown.get(position - headerRows());
        String name = conversation.getShowName() == null ? "" : conversation.getShowName();
        ((TextView) row.tvTitle.getValue()).setText(name);
        ((TextView) row.tvSubtitle.getValue()).setText(conversation.getLastCallRecord());
        if (conversation.getLastMessage() != null) {
            row.bindMessage(holder.itemView.getContext(), conversation.getLastMessage());
        } else {
            row.getTvBody().setText("");
        }
        int unread = conversation.getUnreadCount();
        row.getTvUnRead().setText(unread > 99 ? "99+" : String.valueOf(unread));
        row.getTvUnRead().setVisibility(unread > 0 ? View.VISIBLE : View.GONE);

        // The face address is wrapped in a Ref so the click listener receives the same holder the
        // image load used. A missing address becomes an empty string, and the placeholder drawable
        // is then shown.
        Ref.ObjectRef faceUrl = new Ref.ObjectRef();
        faceUrl.element = conversation.getFaceUrl() == null ? "" : conversation.getFaceUrl();
        ImageView avatar = holder.itemView.findViewById(R.id.conversation_avatar);
        ImageLoader.load(holder.itemView.getContext(), faceUrl.element, avatar, R.drawable.agr);
        // The row opens the chat (the face listener carries what the chat needs: face, name,
        // source); the avatar opens the profile.
        holder.itemView.setOnClickListener(new FaceClickListener(this, conversation, faceUrl, name, 0));
        avatar.setOnClickListener(new ConversationClickListener(this, conversation));
        holder.itemView.findViewById(R.id.conversation_menu).setOnClickListener(new ConversationMenuClickListener(this, conversation));
        // The swipe item's actions: pin or unpin, a video call, the report screen, delete.
        TextView top = holder.itemView.findViewById(R.id.conversation_top);
        top.setText(conversation.getTop() ? R.string.conversation_unpin : R.string.conversation_pin);
        // Sends the opposite of the current pin state, so a pinned row asks to unpin. The label
        // above matches this.
        onAction(top, actions -> actions.onTopToggle(conversation.getUserID(), !conversation.getTop()));
        onAction(holder.itemView.findViewById(R.id.conversation_call), actions -> actions.onCallClick(conversation, 1));
        onAction(holder.itemView.findViewById(R.id.conversation_report), actions -> actions.onUnmatchClick(conversation));
        onAction(holder.itemView.findViewById(R.id.conversation_delete), actions -> actions.onDeleteClick(conversation));
    }

    /** A tap on the view goes to the listener (read at click time) when it takes the row's actions. */
    private void onAction(View view, Consumer<ConversationListener> action) {
        view.setOnClickListener(v -> {
            // A listener that is only a plain Listener leaves the swipe actions silent.
            if (listener instanceof ConversationListener) {
                action.accept((ConversationListener) listener);
            }
        });
    }
}
