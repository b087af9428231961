/*
 * Overlay that starts hidden and shows the progress of sending a moment. It draws a percentage
 * label and a ring arc over its inflated children. Progress comes through EventBus as ScoreEvent
 * messages of type 2. Registration happens in the constructor, is restored on attach when missing,
 * and is dropped on detach. setEntrance attaches a MomentVideoObserver to MomentSender's sending
 * stream with observeForever, and that observer is removed on detach. The discard dialog is built
 * only the first time it is needed.
 */
package com.melvalia.xmeet.new_square;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;

import com.funme.lite.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.obf.core.util.ScoreEvent;
import app.ui.dialog3.CommonDialog;
import app.util.DeviceInfo;
import d.Ooo.OO.sendmoment.ui.MomentVideoObserver;
import d.Ooo.OO.sendmoment.ui.ShowDiscardDialogAction;
import app.moment.draft.MomentSender;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class SendMomentView extends FrameLayout {

    public static final int INITIAL_STATE;

    public Observer<Boolean> observer;
    /**
     * Percent as delivered by the event. The arc sweeps 3.6 degrees per point, so 100 draws a full
     * circle.
     */
    public float progress;
    public final Paint progressPaint;
    /**
     * A square 40 dp wide centred in the view, recomputed whenever the size changes.
     */
    public RectF progressRect;
    public final TextView progressText;
    public final View rootView;
    /**
     * The dialog is created on the first getValue call and reused after that.
     */
    public final Lazy deleteDialog;

    static {
        INITIAL_STATE = 0;
    }

    public SendMomentView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_send_moment, this);
        progressText = (TextView) rootView.findViewById(R.id.tv_send_progress);
        progressRect = new RectF();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DeviceInfo.Companion.dp2px(context, 2.0F));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#CCFFFFFF"));
        progressPaint = paint;
        deleteDialog = LazyKt.lazy(new ShowDiscardDialogAction(context, this));
        // Registering here means events are received even before the view is attached.
        EventBus.getDefault().register(this);
        setVisibility(View.GONE);
    }

    private final CommonDialog getDeleteSendFailedDialog() {
        return (CommonDialog) deleteDialog.getValue();
    }

    public static void showDeleteDialog(SendMomentView sendMomentView, View view) {
        // The first call builds the dialog through the lazy holder; later calls show the same
        // instance.
        sendMomentView.getDeleteSendFailedDialog().show();
    }

    // 发送进度事件，type为2时更新进度
    @Subscribe
    public final void onPublishMoment(ScoreEvent event) {
        // Events of any other type are ignored.
        if (event.type == 2) {
            progress = event.progress;
            // The value is truncated for the label, so 42.7 shows as "42%".
            progressText.setText((int) event.progress + "%");
            // This forces dispatchDraw to run again so the arc shows the new progress.
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
        Context context = getContext();
        // For example, w=300 and h=200 with size 120 px gives the rectangle (90, 40, 210, 160).
        int size = deviceInfo.dp2px(context, 40.0F);
        progressRect.set((w - size) / 2.0F, (h - size) / 2.0F, (w + size) / 2.0F, (h + size) / 2.0F);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an object registers twice. This check re-registers only after a
        // detach removed it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Observer<Boolean> observer = this.observer;
        if (observer != null) {
            // An observeForever observer is not tied to any lifecycle, so it must be removed here
            // or the stream keeps this view referenced.
            MomentSender.Companion.getInstance().getSendingLive().removeObserver(observer);
        }
        EventBus.getDefault().unregister(this);
    }

    // 绘制发送进度圆弧
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (canvas != null) {
            // The arc starts at -90 degrees, the top, and sweeps clockwise. A value of 25 sweeps
            // 90 degrees. Passing false draws only the stroked arc, without lines to the centre.
            canvas.drawArc(progressRect, -90.0F, 3.6F * progress, false, progressPaint);
        }
    }

    public final void setEntrance(String from) {
        ImageView iconView = (ImageView) rootView.findViewById(R.id.iv_send_icon);
        ImageView statusView = (ImageView) rootView.findViewById(R.id.iv_send_status);
        FrameLayout progressLayout = (FrameLayout) rootView.findViewById(R.id.fl_send_progress);
        FrameLayout stateLayout = (FrameLayout) rootView.findViewById(R.id.fl_send_state);
        // Outside a ComponentActivity no observer is attached and observer stays null, so detach
        // has nothing to remove.
        if (getContext() instanceof ComponentActivity) {
            MomentVideoObserver momentObserver = new MomentVideoObserver(from, this, statusView, iconView, progressLayout, stateLayout);
            observer = momentObserver;
            MomentSender.Companion.getInstance().getSendingLive().observeForever(momentObserver);
        }
    }
}
