/*
 * List adapter for transaction records: each FunConttent row shows its description, its date as
 * MM/dd/yy, and its amount, signed and coloured by direction.
 */
package app.ui.wallet;

import android.content.Context;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunConttent;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.util.ViewExtKt;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TransactionAdapter extends CommonAdapter<FunConttent> {
    public TransactionAdapter(Context context) {
        super(context, R.layout.i9, null, null, null, 28);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, FunConttent bean, int position) {
        holder.setText2(R.id.ajp, bean.getDescription());
        // getDate() is taken as epoch milliseconds, as java.util.Date expects; a new formatter is
        // made per row and uses the device's default time zone.
        holder.setText2(R.id.ato, new SimpleDateFormat("MM/dd/yy").format(new Date(bean.getDate())));
        String formatFloat = ViewExtKt.formatFloat(bean.getAmount());
        // Incoming amounts get a plus sign and their own colour.
        if (bean.getAmount() > 0.0f) {
            holder.setText2(R.id.ap8, "+" + formatFloat);
            ViewExtKt.setTextColorRes((TextView) holder.findView(R.id.ap8), R.color.bh);
            return;
        }
        // Zero and negative amounts take this branch: no plus sign is added and colour bj is used.
        holder.setText2(R.id.ap8, formatFloat);
        ViewExtKt.setTextColorRes((TextView) holder.findView(R.id.ap8), R.color.bj);
    }
}
