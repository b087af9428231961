/*
 * Shows a chat tip card that starts hidden, wires click listeners on its close icon and card body,
 * and holds onClose and onTipsClick callbacks for callers to set. dismiss() hides the card and
 * sends a tracking event only when given a non-zero reason while the card is visible. It then runs
 * onClose and stamps and saves the UserTipsRecorder entry for tipType. Child views are fetched
 * through a small per-instance cache.
 */
package com.melvalia.xmeet.chat.util.chattips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.funme.lite.R;

import app.chat.callback.RequestHelper;
import app.chat.util.ChatEventTracker;
import app.chat.tips.HideTipClickListener;
import app.chat.tips.TipClickListener;
import app.chat.tips.UserTipsRecorder;
import d.Ooo.OO.track.BaseTrackData;
import lib.common.app.user.UserManager;
import app.res2.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FunMediaChatTipView extends FrameLayout {
    /**
     * Key that dismiss() uses to load and save this tip's UserTipsRecorder entry.
     */
    public int tipType;
    public int currentType;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set by every dismiss() call; nothing in this class clears it again.
     */
    public boolean dismissed = false;

    public Function0<Unit> onClose;

    public Function1<? super Integer,Unit> onTipsClick;

    public boolean visible;

    public FunMediaChatTipView(Context context, AttributeSet attributeSet){
        super(context, attributeSet,0);
        inflate(context, R.layout.ai,this);
        ((ImageView) findCachedView(ViewIds.iv_chat_tips_close)).setOnClickListener(new HideTipClickListener(this));
        ((CardView) findCachedView(ViewIds.card_chat_tips)).setOnClickListener(new TipClickListener(this));
        // Hidden from the start, so a dismiss() before anything makes the view visible skips the
        // tracking report.
        setVisibility(View.GONE);
    }

    public final void dismiss(int reason) {
        dismissed = true;
        // A reason of DEFAULT_FLAG (0) sends no report, but the view is still hidden and the
        // record still updated below.
        if (reason != DEFAULT_FLAG && getVisibility() == View.VISIBLE) {
            Objects.requireNonNull(ChatEventTracker.instance);
            BaseTrackData trackData = new BaseTrackData();
            // For gender 0 the reason picks the value: reason 1 sends "2", reason 2 sends "1", and
            // any other reason sends the event with no value. Other genders send a different event
            // id and never set a value.
            if (UserManager.instance.getCurrentUser().getGender() == 0) {
                trackData.eventId = "f000_chat_10remind_cc_suc";
                if (reason != 1) {
                    if (reason == 2) {
                        trackData.eventValue = "1";
                    }
                } else {
                    trackData.eventValue = "2";
                }
            } else {
                trackData.eventId = "t000_chat_10remind_female_cc_suc";
            }
            RequestHelper.report(trackData);
        }
        // Hidden before onClose runs, so the callback already sees the view GONE.
        setVisibility(View.GONE);
        final Function0<Unit> onClose;
        if ((onClose = this.onClose) != null) {
            onClose.invoke();
        }
        // Store the dismissal times and reset the chat counter for this tip type
        final UserTipsRecorder instance;
        final int tipType;
        final UserTipsRecorder.TipRecord loadRecord;
        (loadRecord = (instance = UserTipsRecorder.instance).loadRecord(tipType = this.tipType)).lastSentTime = System.currentTimeMillis();
        loadRecord.chatCount = 0;
        loadRecord.lastShownTime = System.currentTimeMillis();
        instance.saveRecord(tipType, loadRecord);
    }

    public final int getCurrentType() {
        return this.currentType;
    }

    public final Function0<Unit> getOnClose() {
        return this.onClose;
    }

    public final Function1<Integer, Unit> getOnTipsClick() {
        return (Function1<Integer, Unit>)this.onTipsClick;
    }

    public final void setOnClose(final Function0<Unit> onClose) {
        this.onClose = onClose;
    }

    public final void setOnTipsClick(final Function1<? super Integer, Unit> onTipsClick) {
        this.onTipsClick = onTipsClick;
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Only hits are cached. An id that findViewById misses returns null and is searched again on
     * the next call.
     */
    public View findCachedView(int id) {
        Integer key = Integer.valueOf(id);
        View view = (View)viewCache.get(key);
        if (view == null) {
            key = Integer.valueOf(id);
            View found = findViewById(id);
            if (found != null) {
                viewCache.put(key, found);
                view = found;
            } else {
                view = null;
            }
        }
        return view;
    }
}
