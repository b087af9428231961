package app.chat.ui;

import android.content.Context;
import android.widget.TextView;

import com.funme.lite.R;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class ReportReasonAdapter extends CommonAdapter {
    public ReportReasonAdapter(Context context) {
        super(context, R.layout.kb, null, null, null, 28);
        Intrinsics.checkNotNullParameter((Object) context, "context");
    }

    @Override
    public void onBindItem(CommonViewHolder holder, Object item, final int i) {
        // Each item must be a kotlin Pair. The text shown is pair.getSecond(), and a value that is not a
        // CharSequence makes the cast throw.
        Pair pair = (Pair) item;
        Intrinsics.checkNotNullParameter((Object) holder, "holder");
        Intrinsics.checkNotNullParameter((Object) pair, "bean");
        TextView tv = (TextView) holder.findView(R.id.aqw);
        tv.setText((CharSequence) pair.getSecond());
    }
}
