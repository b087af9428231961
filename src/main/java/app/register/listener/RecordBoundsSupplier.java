/*
 * Supplies the record button's bounds as a rectangle running from its top-left corner to its
 * current width and height.
 */
package app.register.listener;

import android.graphics.RectF;

import com.melvalia.xmeet.register.ui.FunmeRecoordButton;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class RecordBoundsSupplier extends Lambda<RectF> implements Function0<RectF> {
    public final FunmeRecoordButton $this_apply;

    public RecordBoundsSupplier(FunmeRecoordButton funmeRecoordButton) {
        super(0);
        this.$this_apply = funmeRecoordButton;
    }

    @Override
    public final RectF invoke() {
        return new RectF(0.0f, 0.0f, (float) this.$this_apply.getWidth(), (float) this.$this_apply.getHeight());
    }
}
