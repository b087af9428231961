/*
 * Wraps a SelectionSafeEditText in a FrameLayout that decides which touches reach the text field.
 * While intercept is true, onInterceptTouchEvent takes every touch, so the field gets none.
 * Otherwise, touches inside the bounds go to a GestureDetector built on EditViewTapListener and
 * this view, then pass on as usual. setOnClickListener only stores the listener, and the other
 * setters forward styling and limits to the inner EditText.
 */
package com.melvalia.xmeet.chat.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.funme.lite.R;

import app.chat.widget.EditViewTapListener;
import app.chat.widget.SafeArrowKeyMovement;
import app.meet.box.ui.SelectionSafeEditText;
import app.util.BuyDialog;
import app.util.Logger2;
import app.util.ViewExtKt;

public final class MeetChatEditView extends FrameLayout {
   public boolean intercept;
   public View.OnClickListener clickListener;
   public EditText editText;
   public final GestureDetector gestureDetector;

   public MeetChatEditView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.editText = new SelectionSafeEditText(context);
      this.editText.setBackground(null);
      ViewExtKt.setFontRes(this.editText, R.font.line_regular);
      this.editText.setHint(ViewExtKt.getAppString(R.string.a0p));
      this.editText.setHintTextColor(Color.parseColor("#C5C5C5"));
      // Unit 1 is dip; gravity 48 is TOP and text alignment 5 is VIEW_START, so text starts at the
      // top start corner and the field grows to at most four lines.
      this.editText.setTextSize(1, 14.0F);
      this.editText.setMaxLines(4);
      this.editText.setGravity(48);
      this.editText.setTextAlignment(5);
      this.editText.setMovementMethod(new SafeArrowKeyMovement());
      LayoutParams params = new LayoutParams(-1, -1);
      params.setMarginStart(BuyDialog.Companion.dpToPx(context, 9.0F));
      this.addView(this.editText, params);
      this.gestureDetector = new GestureDetector(context, new EditViewTapListener(this));
   }

   public final EditText getEditText() {
      return this.editText;
   }

   public final void setEditText(EditText editText) {
      this.editText = editText;
   }

   public final View.OnClickListener getClickListener() {
      return this.clickListener;
   }

   public final void setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
   }

   public final boolean getIntercept() {
      return this.intercept;
   }

   public final void setIntercept(boolean intercept) {
      this.intercept = intercept;
   }

   @Override
   public void setOnClickListener(View.OnClickListener listener) {
      // Overrides View so the listener is never registered with the framework's own click
      // handling; it is only kept in clickListener for code that reads it through
      // getClickListener.
      this.clickListener = listener;
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      if (this.intercept) {
         Logger2.companion.logInfo("xx", "**************拦截输入法点击事件*************");
         return true;
      } else {
         // Touches outside the view bounds are swallowed
         boolean inside = false;
         // Bounds are inclusive at both ends: for a 100px wide view, any x from 0 to 100 counts as
         // inside.
         if ((float)this.getWidth() >= ev.getX() && 0.0F <= ev.getX() && (float)this.getHeight() >= ev.getY() && 0.0F <= ev.getY()) {
            inside = true;
         }

         if (inside) {
            this.gestureDetector.onTouchEvent(ev);
            return super.onInterceptTouchEvent(ev);
         } else {
            return true;
         }
      }
   }

   public final void setMaxLength(int maxLength) {
      EditText target = this.editText;
      InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
      // Replaces any filters already on the field with this single length cap, which limits text
      // to maxLength characters.
      target.setFilters(filters);
   }

   public final void deleteLastChar() {
      // Sends only a key-down of KEYCODE_DEL (67), which the EditText handles like a backspace. It
      // removes the character before the cursor, or the selection, which is not necessarily the
      // last character.
      KeyEvent event = new KeyEvent(0, 67);
      this.editText.dispatchKeyEvent(event);
   }

   public final void setHintText(String text) {
      this.editText.setHint(text);
   }

   public final void setHintColor(int color) {
      this.editText.setHintTextColor(color);
   }

   public final void setTextColor(int color) {
      this.editText.setTextColor(color);
   }

   public final void setMaxLines(int maxLines) {
      this.editText.setMaxLines(maxLines);
   }
}
