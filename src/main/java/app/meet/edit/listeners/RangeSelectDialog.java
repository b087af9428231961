/*
 * Bottom dialog for picking one integer from a fixed range with a seek bar, showing the number
 * with a title and a unit label. The constructor uses rangeType to pick the title, unit and range.
 * It then wires the back and done icons and a seek listener that copies each progress into value
 * and redraws the number through formatValue. Units come lazily from the whunit2 setting through
 * FirstSegment and SecondSegment, so the setting is read only for a range type that shows it.
 */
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

public final class RangeSelectDialog extends Dialog {
    public Function1<? super Integer, Unit> onValueSelected;
    /**
     * Lazy, so whunit2 is read and split only when range type 1 sets its unit. A null setting
     * throws at that point.
     */
    public final Lazy firstUnit = LazyKt.lazy(FirstSegment.INSTANCE);
    /**
     * Created in the constructor rather than at the field, but still before the unit text is set
     * below.
     */
    public final Lazy secondUnit;
    /**
     * Starts at initialValue and follows every seek bar move; formatValue reads it.
     */
    public int value;

    // rangeType selects the range: 1 for 90..220, 2 for 10..120
    public RangeSelectDialog(Context context, final int rangeType, int initialValue) {
        super(context, R.style.fp);
        // value has to be set before formatValue and updateRange, because both read it.
        this.value = initialValue;
        this.secondUnit = LazyKt.lazy(SecondSegment.INSTANCE);
        // The content view has to be set before any findViewById call below.
        setContentView(R.layout.e3);
        // Any other rangeType keeps the layout's title and unit, shows an empty number and leaves the seek
        // bar range as it is.
        if (rangeType == 1) {
            ((TextView) findViewById(ViewIds.tv_title)).setText(context.getString(R.string.tg));
            ((TextView) findViewById(ViewIds.tv_unit)).setText((String) this.firstUnit.getValue());
        } else if (rangeType == 2) {
            ((TextView) findViewById(ViewIds.tv_title)).setText(context.getString(R.string.tq));
            ((TextView) findViewById(ViewIds.tv_unit)).setText((String) this.secondUnit.getValue());
        }
        ((TextView) findViewById(ViewIds.tv_num)).setText(formatValue(rangeType));
        ((ImageView) findViewById(ViewIds.iv_back)).setOnClickListener(new DialogDismissListener(this));
        ((ImageView) findViewById(ViewIds.iv_done)).setOnClickListener(new DialogConfirmListener(this));
        // Only rangeTypes 1 and 2 configure the bar.
        FunmeSingleSeekBar seekBar = (FunmeSingleSeekBar) findViewById(ViewIds.seekbar);
        if (rangeType == 1) {
            // initialValue is the starting position; these ends must match the ones checked in formatValue.
            seekBar.updateRange(90, 220, this.value);
        } else if (rangeType == 2) {
            // The ends given here, 10 and 120, are the same ends formatValue tests for range 2.
            seekBar.updateRange(10, 120, this.value);
        }
        ((FunmeSingleSeekBar) findViewById(ViewIds.seekbar)).setListen(new FunmeSingleSeekBar.SeekListener() {

            @Override // com.melvalia.xmeet.recom.ui.FunmeSingleSeekBar.SeekListener
            public void onProgressChanged(int progress) {
                // value follows every move, so each redraw of the number and any later reader sees
                // the latest position.
                RangeSelectDialog.this.value = progress;
                ((TextView) RangeSelectDialog.this.findViewById(ViewIds.tv_num)).setText(RangeSelectDialog.this.formatValue(rangeType));
            }

            // Nothing extra happens when the drag ends, because value is already current.
            @Override // com.melvalia.xmeet.recom.ui.FunmeSingleSeekBar.SeekListener
            public void onStopTracking(int progress) {
            }
        });
    }

    // Marks the range ends with \u2264 / \u2265
    public final String formatValue(int rangeType) {
        // For range 1, 90 gives "≤90", 220 gives "≥220" and 150 gives "150"; any other rangeType gives an
        // empty string.
        String text;
        // Only the exact end values get a marker. Inner values are plain numbers.
        if (rangeType == 1) {
            int currentValue = this.value;
            if (currentValue == 90) {
                // newBuilderChar starts the text with the marker character, and the number is
                // appended after it.
                text = CommonHelpers.newBuilderChar((char) 8804).append(this.value).toString();
            } else if (currentValue != 220) {
                text = String.valueOf(currentValue);
            } else {
                text = CommonHelpers.newBuilderChar((char) 8805).append(this.value).toString();
            }
            return text;
        } else if (rangeType != 2) {
            return "";
        } else {
            int currentValue = this.value;
            // For range 2, 10 gets the lower-end marker and 120 the upper-end marker, while 60
            // gives "60".
            if (currentValue == 10) {
                text = CommonHelpers.newBuilderChar((char) 8804).append(this.value).toString();
            } else if (currentValue != 120) {
                text = String.valueOf(currentValue);
            } else {
                text = CommonHelpers.newBuilderChar((char) 8805).append(this.value).toString();
            }
            return text;
        }
    }

    @Override // android.app.Dialog
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // 80 is Gravity.BOTTOM, which places the dialog at the bottom edge of the screen.
            window.setGravity(80);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Sets the window's enter and exit animation style.
            window2.setWindowAnimations(R.style.fq);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width with
            // a height that fits its content.
            window3.setLayout(-1, -2);
        }
    }
}
