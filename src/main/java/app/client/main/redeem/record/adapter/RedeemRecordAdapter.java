/*
 * Binds redeem records to rows that show a formatted date, a dollar price looked up by good id and
 * a status area that depends on the record's state. Records live in the public records list, which
 * getItemCount reads, so changes to it appear only once the adapter is notified. Only rows in
 * state 0 become clickable, through ItemClickListener, which passes the record id to listener.
 */
package app.client.main.redeem.record.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DeviceInfo;
import app.util.ViewExtKt;
import app.redeem.RedeemManager;
import app.common.view.CommonHelpers;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeRedeemRecordItem;

import java.util.ArrayList;
import java.util.Date;

public final class RedeemRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener listener;
    public ArrayList<LikeRedeemRecordItem> records = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemSelected(int id);
    }

    public final class RecordViewHolder extends RecyclerView.ViewHolder {
        public RecordViewHolder(View v) {
            super(v);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.records.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof RecordViewHolder) {
            RecordViewHolder recordViewHolder = (RecordViewHolder) viewHolder;
            // Date takes epoch milliseconds, so getDate is read as such.
            Date date = new Date(this.records.get(position).getDate());
            ((TextView) recordViewHolder.itemView.findViewById(R.id.ato)).setText(DeviceInfo.Companion.formatDate(date));
            String good_id = this.records.get(position).getGood_id();
            TextView textView = (TextView) recordViewHolder.itemView.findViewById(R.id.aqn);
            StringBuilder newBuilderChar = CommonHelpers.newBuilderChar('$');
            // If priceOf yields a fraction, the int cast drops it, so 4.99 shows as "$4".
            textView.setText(newBuilderChar.append((int) RedeemManager.instance.priceOf(good_id)).toString());
            int state = this.records.get(position).getState();
            ItemClickListener itemClickListener = new ItemClickListener(this, position);
            // State -1 hides the status frame (8 is GONE). State 0 shows it with a highlighted
            // string and a click handler. State 1 shows it empty and with no click handler.
            if (state != -1) {
                if (state != 0) {
                    if (state == 1) {
                        ((FrameLayout) recordViewHolder.itemView.findViewById(R.id.n_)).setVisibility(0);
                        ((TextView) recordViewHolder.itemView.findViewById(R.id.aqo)).setText("");
                        recordViewHolder.itemView.setOnClickListener(null);
                        return;
                    }
                    // Any other state returns before touching the frame or the click handler, so a
                    // recycled row keeps whatever its previous record set.
                    return;
                }
                ((FrameLayout) recordViewHolder.itemView.findViewById(R.id.n_)).setVisibility(0);
                ((TextView) recordViewHolder.itemView.findViewById(R.id.aqo)).setText(ViewExtKt.getAppString(R.string.aek));
                ((TextView) recordViewHolder.itemView.findViewById(R.id.aqo)).setTextColor(Color.parseColor("#FFBF31"));
                // Only this branch attaches ItemClickListener. The other handled states clear the
                // handler, so a reused row carries none over from an earlier state-0 record.
                recordViewHolder.itemView.setOnClickListener(itemClickListener);
                return;
            }
            ((FrameLayout) recordViewHolder.itemView.findViewById(R.id.n_)).setVisibility(8);
            recordViewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored because every row uses one layout. Inflating with a null parent
        // drops the layout root's params, so MATCH_PARENT width and WRAP_CONTENT height are set by
        // hand next.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.k_, null);
        inflate.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecordViewHolder(inflate);
    }
}
