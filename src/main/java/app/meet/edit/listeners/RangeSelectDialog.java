package app.meet.edit.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.recom.ui.FunmeSingleSeekBar;

import app.common.view.CommonHelpers;
import app.res2.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bottom dialog for picking one integer on a seek bar and showing it with a unit.
 */
public final class RangeSelectDialog extends Dialog {
    public Function1<? super Integer, Unit> onValueSelected;
    public final Lazy firstUnit = LazyKt.lazy(FirstSegment.INSTANCE);
    public final Lazy secondUnit;
    /**
     * Starts at i2 and follows every seek bar move; formatValue reads it.
     */
    public int value;

    // i selects the range: 1 for 90..220, 2 for 10..120
    public RangeSelectDialog(Context context, final int i, int i2) {
        super(context, R.style.fp);
        this.value = i2;
        // Both unit lazies read the same setting; only the one for the chosen range is ever
        // evaluated.
        this.secondUnit = LazyKt.lazy(SecondSegment.INSTANCE);
        setContentView((int) R.layout.e3);
        // Any other i keeps the layout's title and unit, shows an empty number and leaves the seek
        // bar range as it is.
        if (i == 1) {
            ((TextView) findViewById(ViewIds.tv_title)).setText(context.getString(R.string.tg));
            ((TextView) findViewById(ViewIds.tv_unit)).setText((String) this.firstUnit.getValue());
        } else if (i == 2) {
            ((TextView) findViewById(ViewIds.tv_title)).setText(context.getString(R.string.tq));
            ((TextView) findViewById(ViewIds.tv_unit)).setText((String) this.secondUnit.getValue());
        }
        ((TextView) findViewById(ViewIds.tv_num)).setText(formatValue(i));
        ((ImageView) findViewById(ViewIds.iv_back)).setOnClickListener(new DialogDismissListener(this));
        ((ImageView) findViewById(ViewIds.iv_done)).setOnClickListener(new DialogConfirmListener(this));
        FunmeSingleSeekBar funmeSingleSeekBar = (FunmeSingleSeekBar) findViewById(ViewIds.seekbar);
        if (i == 1) {
            // i2 is the starting position; these ends must match the ones checked in formatValue.
            funmeSingleSeekBar.updateRange(90, 220, this.value);
        } else if (i == 2) {
            funmeSingleSeekBar.updateRange(10, 120, this.value);
        }
        ((FunmeSingleSeekBar) findViewById(ViewIds.seekbar)).setListen(new FunmeSingleSeekBar.SeekListener() {

            @Override // com.melvalia.xmeet.recom.ui.FunmeSingleSeekBar.SeekListener
            public void onProgressChanged(int progress) {
                // Value is stored before reformatting so the label shows the new position.
                RangeSelectDialog.this.value = progress;
                ((TextView) RangeSelectDialog.this.findViewById(ViewIds.tv_num)).setText(RangeSelectDialog.this.formatValue(i));
            }

            @Override // com.melvalia.xmeet.recom.ui.FunmeSingleSeekBar.SeekListener
            public void onStopTracking(int progress) {
            }
        });
    }

    // Marks the range ends with \u2264 / \u2265
    public final String formatValue(int i) {
        // For range 1, 90 gives "≤90", 220 gives "≥220" and 150 gives "150"; any other i gives an
        // empty string.
        String valueOf;
        if (i == 1) {
            int i2 = this.value;
            if (i2 == 90) {
                valueOf = CommonHelpers.newBuilderChar((char) 8804).append(this.value).toString();
            } else if (i2 != 220) {
                valueOf = String.valueOf(i2);
            } else {
                valueOf = CommonHelpers.newBuilderChar((char) 8805).append(this.value).toString();
            }
            return valueOf;
        } else if (i != 2) {
            return "";
        } else {
            int i3 = this.value;
            if (i3 == 10) {
                valueOf = CommonHelpers.newBuilderChar((char) 8804).append(this.value).toString();
            } else if (i3 != 120) {
                valueOf = String.valueOf(i3);
            } else {
                valueOf = CommonHelpers.newBuilderChar((char) 8805).append(this.value).toString();
            }
            return valueOf;
        }
    }

    @Override // android.app.Dialog
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // 80 is Gravity.BOTTOM.
            window.setGravity(80);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setWindowAnimations(R.style.fq);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // Full width, height wraps content.
            window3.setLayout(-1, -2);
        }
    }
}
