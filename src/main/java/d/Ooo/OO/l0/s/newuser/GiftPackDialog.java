/*
 * Modal dialog that lists the gifts of a bought pack in a three-column grid. Back presses and taps
 * outside the dialog do not cancel it. The redeem button is the only click handler set here; it
 * dismisses the dialog, which fires any dismiss listener the caller has set. The window width and
 * the cell sizes are both derived from the screen width.
 */
package d.Ooo.OO.l0.s.newuser;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.widget.FunNewMaxHeightRRecyclerView;

import app.ui.widget.cell.metrics.ScreenMetrics;
import app.util.ViewExtKt;
import app.meet.box.ui.GridSpacingDecoration;
import app.res2.ViewIds;

import java.util.List;

public final class GiftPackDialog extends AppCompatDialog implements View.OnClickListener {

    public final List<GiftListAdapter.GiftItem> items;

    public GiftPackDialog( final Context context, final List<GiftListAdapter.GiftItem> list ) {
        super(context, R.style.hm);
        this.items = list;
    }

    @Override
    public void onClick ( final View view ) {
        this.dismiss();
    }

    @Override
    public void onCreate ( final Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.f6);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = null;
        Window window = this.getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            attributes.gravity = 17;
        }
        if (attributes != null) {
            // The dialog is 86.4% of the screen width, so a 1000 px screen gives 864 px.
            attributes.width = kotlin.math.MathKt.roundToInt(ScreenMetrics.displayMetrics.widthPixels * 0.864f);
        }
        // Each cell takes 25.6% of the screen width, so three cells fill 76.8% and leave 9.6% for
        // spacing.
        int cellWidth = (int)(ScreenMetrics.displayMetrics.widthPixels * 0.256F);

        // This 14 dp value goes to the decoration, not to the adapter. Cells are sized by
        // cellWidth.
        int edgeSpacing = ViewExtKt.dpIntToPx(14);
        // The leftover width is split by 3. On a 1000 px screen this is (864 - 3 × 256) / 3 = 32
        // px.
        int spacing = (kotlin.math.MathKt.roundToInt(ScreenMetrics.displayMetrics.widthPixels * 0.864F) - (cellWidth * 3)) / ( 3 );

        Window window1 = this.getWindow();
        if (window1 != null) {
            // The attributes are applied after the gravity and width changes. When the window is
            // null, nothing is set.
            window1.setAttributes(attributes);
        }

        RecyclerView recyclerView = (FunNewMaxHeightRRecyclerView) this.findViewById(ViewIds.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        recyclerView = (FunNewMaxHeightRRecyclerView) this.findViewById(ViewIds.recycler_view);
        recyclerView.addItemDecoration(new GridSpacingDecoration(3,
                ViewExtKt.dpIntToPx(8), edgeSpacing, spacing));
        recyclerView = (FunNewMaxHeightRRecyclerView) this.findViewById(ViewIds.recycler_view);
        recyclerView.setAdapter(new GiftListAdapter(this.getContext(), this.items, cellWidth));
        ((TextView) this.findViewById(ViewIds.btn_redeem)).setOnClickListener(this);
    }
}
