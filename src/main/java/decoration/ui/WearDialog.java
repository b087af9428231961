/*
 * Dialog that previews a decoration animation from a path and offers a wear action. The
 * constructor stores the path and the onWear callback and sets layout ei. On each start, onStart
 * loads the path into the FunSvggaView a6z, makes avp run onWear through a ClickEventListener, and
 * gives ahk a WearDialogDismissListener.
 */
package decoration.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import app.chat.callback.RequestHelper;
import app.chat.widget.ClickEventListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WearDialog extends AppCompatDialog {
    public final String path;
    public final Function0<Unit> onWear;

    public WearDialog(Context context, String path, Function0<Unit> function0) {
        super(context, R.style.fy);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(function0, "onWear");

        this.path = path;
        this.onWear = function0;

        // Touches outside do not close the dialog; this call does not affect back presses.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ei);
    }

    @Override
    public void onStart() {
        super.onStart();

        View findViewById = findViewById(R.id.a6z);
        // a6z must exist, or checkNotNull throws; avp and ahk are optional and are skipped when
        // absent.
        Intrinsics.checkNotNull(findViewById);
        ((FunSvggaView) findViewById).setSrc(this.path);

        TextView textView = (TextView) findViewById(R.id.avp);
        if (textView != null) {
            textView.setOnClickListener(new ClickEventListener() {
                @Override
                public void onClick(View view) {
                    RequestHelper.dispatchClick(this, view);
                }

                @Override
                public void onClickEvent(View view) {
                    // Does not dismiss the dialog itself.
                    WearDialog.this.onWear.invoke();
                }
            });
        }

        TextView textView2 = (TextView) findViewById(R.id.ahk);
        if (textView2 != null) {
            textView2.setOnClickListener(new WearDialogDismissListener(this));
        }
    }
}
