package app.chat.ui;

import android.content.Context;
import android.widget.TextView;

import com.funme.lite.R;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;

import i.u.oo.e_2;

import kotlin.Pair;

public final class ReportReasonAdapter extends CommonAdapter {
    public ReportReasonAdapter(Context context) {
        super(context, R.layout.kb, null, null, null, 28);
        e_2.ooO((Object) context, "context");
    }

    @Override
    public void onBindItem(CommonViewHolder holder, Object item, final int i) {
        // Each item must be a kotlin Pair. The text shown is pair.b, and a value that is not a
        // CharSequence makes the cast throw.
        Pair pair = (Pair) item;
        e_2.ooO((Object) holder, "holder");
        e_2.ooO((Object) pair, "bean");
        TextView tv = (TextView) holder.findView(R.id.aqw);
        tv.setText((CharSequence) pair.b);
    }
}
