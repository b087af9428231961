/*
 * Offers five quantity choices in a popup window and reports the tapped one to an
 * OnQuantitySelectListener. The constructor inflates the layout and registers this popup as the
 * click handler on each option view it finds. onClick maps the clicked view's id to a fixed count
 * and forwards it to listener, which callers assign after construction. Nothing is reported when
 * listener is null, when the view is null, or when its id matches none of the five options.
 */
package app.obf.core.ui.chat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funme.lite.R;

public final class QuantityPopup extends PopupWindow implements View.OnClickListener {
    public final Context context;
    public OnQuantitySelectListener listener;

    public QuantityPopup(Context c) {
        super(c);
        this.context = c;
        // The layout is inflated with no parent, so the root view's layout_ attributes have no
        // parent to be resolved against.
        setContentView(LayoutInflater.from(c).inflate(R.layout.l5, null, false));
        setBackgroundDrawable(null);
        // Outside-touchable lets the popup receive touches outside its window, and focusable lets
        // it take key events.
        setOutsideTouchable(true);
        setFocusable(true);
        // Each lookup tolerates a missing view: an option absent from the layout is simply left
        // unwired.
        View contentView = getContentView();
        if (contentView != null) {
            TextView option = (TextView) contentView.findViewById(R.id.agd);
            if (option != null) {
                option.setOnClickListener(this);
            }
        }

        contentView = getContentView();
        if (contentView != null) {
            TextView option = (TextView) contentView.findViewById(R.id.ag7);
            if (option != null) {
                option.setOnClickListener(this);
            }
        }

        contentView = getContentView();
        if (contentView != null) {
            TextView option = (TextView) contentView.findViewById(R.id.agc);
            if (option != null) {
                option.setOnClickListener(this);
            }
        }

        contentView = getContentView();
        if (contentView != null) {
            TextView option = (TextView) contentView.findViewById(R.id.agb);
            if (option != null) {
                option.setOnClickListener(this);
            }
        }

        contentView = getContentView();
        if (contentView != null) {
            TextView option = (TextView) contentView.findViewById(R.id.ag6);
            if (option != null) {
                option.setOnClickListener(this);
            }
        }

    }

    // Each option view maps to a fixed quantity.
    @Override
    public void onClick(View v) {
        // The id is boxed so that a null view falls through every branch without any call.
        Integer count = null;
        if (v != null) {
            count = v.getId();
        }

        // The ids map as agd to 999, ag7 to 199, agc to 99, agb to 9 and ag6 to 1. For example,
        // tapping ag7 fails the first test, matches the second, and passes 199.
        if (count == null || count != R.id.agd) {
            if (count == null || count != R.id.ag7) {
                if (count == null || count != R.id.agc) {
                    if (count == null || count != R.id.agb) {
                        if (count != null && count == R.id.ag6) {
                            OnQuantitySelectListener mlistener = this.listener;
                            if (mlistener != null) {
                                mlistener.onQuantitySelected(1);
                            }
                        }
                    } else {
                        OnQuantitySelectListener callback = this.listener;
                        if (callback != null) {
                            callback.onQuantitySelected(9);
                        }
                    }
                } else {
                    OnQuantitySelectListener callback = this.listener;
                    if (callback != null) {
                        callback.onQuantitySelected(99);
                    }
                }
            } else {
                OnQuantitySelectListener callback = this.listener;
                if (callback != null) {
                    callback.onQuantitySelected(199);
                }
            }
        } else {
            OnQuantitySelectListener callback = this.listener;
            if (callback != null) {
                callback.onQuantitySelected(999);
            }
        }

    }

    /**
     * Receives one of 1, 9, 99, 199 or 999.
     */
    public interface OnQuantitySelectListener {
        void onQuantitySelected(int quantity);
    }

}
