/*
 * A hold-to-record microphone button. Pressing it starts a recording through RecordListener,
 * dragging reports whether the finger has left the button, and lifting or a cancel event ends the
 * recording as either finished or cancelled. onMeasure keeps viewRect sized to the view so that
 * onTouchEvent can test the finger against it in local coordinates. While recording, the mic
 * ImageView is hidden and BreatheView is shown, drawing the same drawable over a translucent
 * circle driven by a repeating ValueAnimator. stopRecord is the only place recording is cleared,
 * so repeated calls do nothing.
 */
package com.melvalia.xmeet.chat.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.funme.lite.R;

import app.chat.widget.RecordRadiusListener;
import app.util.BuyDialog;

public final class LikFunRecordButton extends FrameLayout {
   public ImageView micIcon;
   public RecordListener listener;
   /**
    * Set on ACTION_DOWN and cleared only in stopRecord; it guards stopRecord so the end callbacks
    * fire once per press.
    */
   public boolean recording;
   /**
    * Reset to false on each press and updated on every move; stopRecord reads it to choose
    * onRecordCancel over onRecordFinish.
    */
   public boolean cancelled;
   public Rect viewRect;
   public BreatheView breatheView;

   public LikFunRecordButton(final Context context, final AttributeSet attrs) {
      super(context, attrs, 0);
      this.micIcon = new ImageView(context);
      this.micIcon.setImageResource(R.drawable.a4z);
      // A fixed 80dp square centred in the button (gravity 17 is CENTER), the same size as
      // BreatheView's dstRect.
      LayoutParams iconParams = new LayoutParams(BuyDialog.Companion.dpToPx(context, 80.0F), BuyDialog.Companion.dpToPx(context, 80.0F));
      iconParams.gravity = 17;
      this.addView(this.micIcon, iconParams);
      this.breatheView = new BreatheView(context);
      LayoutParams breatheParams = new LayoutParams(-1, -1);
      // Starts hidden (8 is GONE); onTouchEvent shows it on press and stopRecord hides it again.
      breatheView.setVisibility(8);
      this.addView(this.breatheView, breatheParams);
      this.viewRect = new Rect();
   }

   public final Rect getViewRect() {
      return this.viewRect;
   }

   public final void setViewRect(Rect viewRect) {
      this.viewRect = viewRect;
   }

   public final LikFunRecordButton.RecordListener getListen() {
      return this.listener;
   }

   public final void setListen(LikFunRecordButton.RecordListener listener) {
      this.listener = listener;
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Uses the spec sizes with origin 0,0 because MotionEvent getX/getY are relative to this
      // view; a rect passed to setViewRect is overwritten here on the next measure.
      this.viewRect.set(0, 0, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      RecordListener current = this.listener;
      // Consume the touch without recording when the listener refuses
      if (current != null && !current.canRecord()) {
         return true;
      } else {
         // Raw action codes: 0 is DOWN, 1 UP, 2 MOVE and 3 CANCEL. A MOVE, and any other action,
         // falls through to super.onTouchEvent.
         int action = event.getAction();
         if (action != 0) {
            if (action == 2) {
               // Moving outside the button marks the recording as cancelled
               if (this.viewRect.contains((int)event.getX(), (int)event.getY())) {
                  this.cancelled = false;
                  if (this.listener != null) {
                     // onSlideChanged is called on every MOVE, not only when the inside/outside
                     // state flips, so listeners get repeats.
                     this.listener.onSlideChanged(false);
                  }
               } else {
                  this.cancelled = true;
                  if (this.listener != null) {
                     this.listener.onSlideChanged(true);
                  }
               }
            } else if (action == 1 || action == 3) {
               // UP and CANCEL both end through stopRecord; a press lifted without any move keeps
               // cancelled false and so finishes.
               this.stopRecord();
               return true;
            }
         } else {
            this.recording = true;
            this.cancelled = false;
            if (this.listener != null) {
               this.listener.onRecordStart();
            }

            // Pulse the breathing circle radius while recording
            BreatheView view = this.breatheView;
            // Animates integers 40 to 55 over 500ms, repeating without end (-1) until stopRecord
            // cancels it. A new animator is built on every press and stored on the view so
            // stopRecord can reach it.
            view.animator = ValueAnimator.ofInt(40, 55);
            if (view.animator != null) {
               view.animator.setDuration(500L);
            }

            if (view.animator != null) {
               view.animator.setRepeatCount(-1);
            }

            if (view.animator != null) {
               view.animator.addUpdateListener(new RecordRadiusListener(view));
            }

            if (view.animator != null) {
               view.animator.start();
            }

            // 0 is VISIBLE and 8 is GONE: the breathing view replaces the mic icon for the length
            // of the press.
            this.breatheView.setVisibility(0);
            this.micIcon.setVisibility(8);
            return true;
         }

         return super.onTouchEvent(event);
      }
   }

   public final void stopRecord() {
      if (this.recording) {
         this.recording = false;
         if (this.cancelled) {
            if (this.listener != null) {
               this.listener.onRecordCancel();
            }
         } else if (this.listener != null) {
            this.listener.onRecordFinish();
         }

         BreatheView view = this.breatheView;
         ValueAnimator animator = view.animator;
         if (animator != null) {
            animator.cancel();
         }
         view.animator = null;

         this.breatheView.setVisibility(8);
         this.micIcon.setVisibility(0);
      }

   }

   /**
    * canRecord is asked on every touch event, onRecordStart on press, exactly one of
    * onRecordFinish or onRecordCancel when a recording press ends, and onSlideChanged on each
    * move.
    */
   public interface RecordListener {
      boolean canRecord();

      void onRecordStart();

      void onRecordFinish();

      void onRecordCancel();

      void onSlideChanged(boolean cancel);
   }

   /**
    * Draws in fixed dp coordinates centred at 55dp, 55dp: first a circle whose radius field is
    * taken as dp, then the drawable scaled into the square from 15dp to 95dp. With radius 40 the
    * circle's edge meets the square's sides (55 - 40 = 15dp); with radius 55 it spans 0 to 110dp.
    */
   public static final class BreatheView extends View {
      public final Rect srcRect;
      public Bitmap bitmap;
      public final Paint paint;
      public ValueAnimator animator;
      public final Rect dstRect;
      public final int breatheColor;
      public int radius;
      public int bitmapWidth;
      public int bitmapHeight;

      public BreatheView(Context context) {
         super(context);
         BuyDialog.Companion companion = BuyDialog.Companion;
         int left = companion.dpToPx(this.getContext(), 15.0F);
         int top = companion.dpToPx(this.getContext(), 15.0F);
         int right = companion.dpToPx(this.getContext(), 95.0F);
         this.dstRect = new Rect(left, top, right, companion.dpToPx(this.getContext(), 95.0F));
         this.paint = new Paint();
         // If decoding returns null, the width and height stay 0, srcRect is empty and onDraw
         // skips the bitmap.
         this.bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.a4z);
         if (this.bitmap != null) {
            this.bitmapWidth = this.bitmap.getWidth();
            this.bitmapHeight = this.bitmap.getHeight();
         }

         this.srcRect = new Rect(0, 0, this.bitmapWidth, this.bitmapHeight);
         this.paint.setAntiAlias(true);
         this.breatheColor = Color.parseColor("#19FF454C");
         this.radius = 45;
      }

      public final Rect getBmR() {
         return this.srcRect;
      }

      public final int getBmWidth() {
         return this.bitmapWidth;
      }

      public final void setBmWidth(int bitmapWidth) {
         this.bitmapWidth = bitmapWidth;
      }

      public final int getBmHeight() {
         return this.bitmapHeight;
      }

      public final void setBmHeight(int bitmapHeight) {
         this.bitmapHeight = bitmapHeight;
      }

      public final Paint getPaint() {
         return this.paint;
      }

      public final ValueAnimator getAnim() {
         return this.animator;
      }

      public final void setAnim(ValueAnimator animator) {
         this.animator = animator;
      }

      public final Bitmap getBm() {
         return this.bitmap;
      }

      public final void setBm(Bitmap bitmap) {
         this.bitmap = bitmap;
      }

      public final Rect getR() {
         return this.dstRect;
      }

      public final int getBreatheC() {
         return this.breatheColor;
      }

      public final int getRadius() {
         return this.radius;
      }

      public final void setRadius(int radius) {
         this.radius = radius;
      }

      @Override
      public void onDraw(Canvas canvas) {
         super.onDraw(canvas);
         this.paint.setAntiAlias(true);
         this.paint.setColor(this.breatheColor);
         if (canvas != null) {
            BuyDialog.Companion companion = BuyDialog.Companion;
            float centerX = companion.dpToPx(this.getContext(), 55.0F);
            float centerY = companion.dpToPx(this.getContext(), 55.0F);
            canvas.drawCircle(centerX, centerY, companion.dpToPx(this.getContext(), (float)this.radius), this.paint);
         }

         // reset drops the translucent circle colour so the bitmap is drawn at full opacity;
         // filtering smooths its scaling into dstRect.
         this.paint.reset();
         this.paint.setFilterBitmap(true);
         this.paint.setAntiAlias(true);
         Bitmap current = this.bitmap;
         if (current != null && canvas != null) {
            canvas.drawBitmap(current, this.srcRect, this.dstRect, this.paint);
         }

      }
   }
}
