/*
 * Configures a RecyclerView item that holds a horizontal inner list. The constructor finds the
 * inner RecyclerView by id, gives it a horizontal LinearLayoutManager and attaches a
 * ConversationAdapter2. Both the view and the adapter are resolved lazily, so each is looked up or
 * built once per holder.
 */
package app.chat.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.list.ConversationAdapter2;

import com.funme.lite.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BosomFriendViewHolder extends RecyclerView.ViewHolder {

    public final Lazy rvBosomFriend$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return BosomFriendViewHolder.this.itemView.findViewById(R.id.a_o);
        }
    });

    /**
     * The shared factory creates this holder's adapter on first getValue.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(AdapterFactory.INSTANCE);

    public BosomFriendViewHolder(View view) {
        super(view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.itemView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        getRvBosomFriend().setLayoutManager(linearLayoutManager);
        getRvBosomFriend().setAdapter(getAdapter());
    }

    private final RecyclerView getRvBosomFriend() {
        Object value = this.rvBosomFriend$delegate.getValue();
        // Throws if findViewById returned null, so a layout without R.id.a_o fails inside the
        // constructor.
        Intrinsics.checkNotNullExpressionValue(value, "<get-rvBosomFriend>(...)");
        return (RecyclerView) value;
    }

    private final ConversationAdapter2 getAdapter() {
        return (ConversationAdapter2) this.adapter$delegate.getValue();
    }
}
