/*
 * Touch listener that lets the EditText inside the activity's input view scroll its own text
 * instead of the enclosing ScrollView taking the gesture. On every touch it works out how far the
 * text can scroll. While that range is non-zero, it asks the ScrollView found by sv_main not to
 * intercept, and it lifts that request again on ACTION_UP. It returns false, so the EditText still
 * handles the event itself.
 */
package app.moment.send;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.res2.ViewIds;

// 编辑框滑动监听
public final class EditScrollTouchListener implements View.OnTouchListener {
    public final MeetNewSkinSendMoomentActivity activity;

    public EditScrollTouchListener(MeetNewSkinSendMoomentActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MeetNewSkinSendMoomentActivity activity = this.activity;
        EditText editText = ((MeetChatEditView) activity._$_findCachedViewById(ViewIds.et_context_input)).getEditText();
        int scrollY = editText.getScrollY();
        // 文本可滚动的距离
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // 编辑框自身可以滚动时，阻止外层 ScrollView 拦截触摸事件
        if (scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)) {
            int svMain = ViewIds.sv_main;
            ((ScrollView) activity._$_findCachedViewById(svMain)).requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                ((ScrollView) activity._$_findCachedViewById(svMain)).requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}
