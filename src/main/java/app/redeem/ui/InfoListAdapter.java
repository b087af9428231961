/*
 * Shows a list of label/value pairs in a RecyclerView: text rows for every pair but the last, and
 * an image row for the last. getItemViewType gives type 1 to the last position and 0 to the rest,
 * and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then fills the
 * title, plus either the text or an image taken from the pair's second value.
 */
package app.redeem.ui;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.chat.callback.RequestHelper;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Pair;

public final class InfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Pair<String, String>> items;

    public InfoListAdapter(List<Pair<String, String>> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The list is kept as passed, not copied, so rows show whatever it holds when they are
        // bound.
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // The last row shows the signature image
    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With the eight pairs WithdrawPresenter builds, only position 7, the signature, gets type
        // 1. In a one-item list, that single row is an image row.
        if (position == this.items.size() - 1) {
            viewType = 1;
        } else {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof RedeemTextViewHolder) {
            RedeemTextViewHolder redeemTextViewHolder = (RedeemTextViewHolder) holder;
            redeemTextViewHolder.titleView.setText(this.items.get(position).getFirst());
            redeemTextViewHolder.contentView.setText(this.items.get(position).getSecond());
        }
        if (holder instanceof RedeemImageViewHolder) {
            ((RedeemImageViewHolder) holder).titleView.setText(this.items.get(position).getFirst());
            // Any exception from either load path is caught and ignored, leaving the row showing
            // only its title.
            try {
                // The prefix check is case-sensitive. Values starting with http are fetched as
                // URLs through RequestHelper's request manager, and anything else is decoded as a
                // local file path.
                if (StringsKt.startsWith(this.items.get(position).getSecond(), "http", false)) // 第二个
                {
                    RequestHelper.getRequestManager(((RedeemImageViewHolder) holder).iconView)
                            .load(this.items.get(position).getSecond())
                            .into(((RedeemImageViewHolder) holder).iconView);

                } else {
                    ((RedeemImageViewHolder) holder).iconView.setImageBitmap(BitmapFactory.decodeFile(this.items.get(position).getSecond()));
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            // Inflates with the application context and attachToRoot false, so the RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(BaseApplication.Companion.getInstance()).inflate(R.layout.lo, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(BaseApplication.con…bank_sign, parent, false)");
            viewHolder = new RedeemImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(BaseApplication.Companion.getInstance()).inflate(R.layout.ln, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(BaseApplication.con…item_bank, parent, false)");
            viewHolder = new RedeemTextViewHolder(view);
        }
        return viewHolder;
    }
}
