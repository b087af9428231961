/*
 * Builds one row of a settings screen from a fixed inflated layout. The row is configured once
 * from XML attributes in the constructor and later through the setters. The item type read there
 * decides which trailing widget is shown, and whether setSelected also shows a check mark and
 * recolors the title. Every child lookup goes through findCachedView, which keeps findViewById
 * results in viewCache. The field initializer creates that map before the constructor body
 * inflates and configures the layout.
 */
package com.melvalia.xmeet.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.funme.lite.R;

import app.core.res.StyleIds;
import app.res2.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingItemLayout extends ConstraintLayout {
    /**
     * Insertion-ordered cache filled lazily by findCachedView and never cleared in this class,
     * which matches the layout being inflated only once.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    // 1 = switch, 2 = arrow, 3 = selectable item with a check mark
    public int itemType;

    /**
     * Reads the switch image's selected flag, inverts it and writes it back through
     * setSwitchState, returning the new value: an off switch (false) becomes on and true is
     * returned.
     */
    public final boolean toggleSwitch() {
        boolean selected = !((ImageView) findCachedView(ViewIds.iv_switch)).isSelected();
        setSwitchState(selected);
        return selected;
    }

    public final String getContent() {
        return ((TextView) findCachedView(ViewIds.tv_content)).getText().toString();
    }

    public final boolean getSwitchState() {
        return ((ImageView) findCachedView(ViewIds.iv_switch)).isSelected();
    }

    public final String getTitle() {
        return ((TextView) findCachedView(ViewIds.tv_title)).getText().toString();
    }


    /**
     * Only type 3 rows react visually: the check mark is shown or removed with GONE, and the title
     * switches between two fixed colors. super.setSelected runs for every type, and as a ViewGroup
     * it also passes the selected flag on to the child views.
     */
    @Override
    public void setSelected(boolean selected) {
        if (itemType == 3) {
            ImageView iv_done = (ImageView) findCachedView(ViewIds.iv_done);
            iv_done.setVisibility(selected ? VISIBLE : GONE);
            if (selected) {
                ((TextView) findCachedView(ViewIds.tv_title)).setTextColor(Color.parseColor("#FFFF454C"));
            } else {
                ((TextView) findCachedView(ViewIds.tv_title)).setTextColor(Color.parseColor("#1A1A1A"));
            }

        }
        super.setSelected(selected);
    }

    /**
     * Non-empty text makes the content view visible. Null or empty text is still set but leaves
     * the visibility as it was, so a view hidden by the layout stays hidden.
     */
    public final void setContent(String content) {
        CharSequence charSequence = content;
        if (charSequence != null && charSequence.length() > 0) {
            ((TextView) findCachedView(ViewIds.tv_content)).setVisibility(View.VISIBLE);
        }
        ((TextView) findCachedView(ViewIds.tv_content)).setText(content);
    }

    public final void setNewRedPointVisible(boolean visible) {
        TextView textView = (TextView) findCachedView(ViewIds.tv_red_dot);
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setRedDotVisible(boolean visible) {
        View view = findCachedView(ViewIds.view_red_dot);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null argument clears the switch, the same as false.
     */
    public final void setSwitchState(Boolean selected) {
        ((ImageView) findCachedView(ViewIds.iv_switch)).setSelected(selected != null ? selected.booleanValue() : false);
    }

    public final void setTitle(String title) {
        ((TextView) findCachedView(ViewIds.tv_title)).setText(title);
    }

    /**
     * Returns the cached child for id, or else calls findViewById and caches a non-null result. A
     * null result is returned without being cached, so callers that cast and dereference it fail
     * for ids absent from the layout.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public SettingItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates the row layout with this view as parent before reading attributes, because
        // every configuration step below looks up children of that layout.
        LayoutInflater.from(context).inflate(R.layout.mj, this);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleIds.SettingItemLayout);
        // Index 1 of the styleable array is an optional icon; without it the icon view keeps the
        // visibility set by the layout.
        Drawable drawable = obtainStyledAttributes.getDrawable(1);
        if (drawable != null) {
            ((ImageView) findCachedView(ViewIds.iv_icon)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(ViewIds.iv_icon)).setImageDrawable(drawable);
        }
        // -1 marks an unset title resource, which leaves the layout's own text in place.
        int titleRes = obtainStyledAttributes.getResourceId(3, -1);
        if (titleRes != -1) {
            ((TextView) findCachedView(ViewIds.tv_title)).setText(getResources().getString(titleRes));
        }
        int descRes = obtainStyledAttributes.getResourceId(0, -1);
        // Unlike the title, the description view is hidden explicitly when no resource is given.
        if (descRes != -1) {
            ((TextView) findCachedView(ViewIds.tv_desc)).setText(getResources().getString(descRes));
            ((TextView) findCachedView(ViewIds.tv_desc)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findCachedView(ViewIds.tv_desc)).setVisibility(View.GONE);
        }
        // The default 0 shows neither switch nor arrow. The stored value is read again later by
        // setSelected.
        this.itemType = obtainStyledAttributes.getInt(2, 0);
        int type = this.itemType;
        if (type == 1) {
            ((ImageView) findCachedView(ViewIds.iv_switch)).setVisibility(View.VISIBLE);
        } else if (type == 2) {
            ((ImageView) findCachedView(ViewIds.iv_arrow)).setVisibility(View.VISIBLE);
        }
        View findCachedView = findCachedView(ViewIds.line);
        // The divider line is shown unless attribute 4 is false; 0 and 8 are View.VISIBLE and
        // View.GONE.
        findCachedView.setVisibility(obtainStyledAttributes.getBoolean(4, true) ? 0 : 8);
        // Recycling has to come after the last read from the TypedArray.
        obtainStyledAttributes.recycle();
    }
}
