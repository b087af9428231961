/*
 * Binds each match user to a swipeable card. Each bind resets some view alpha values, stops any
 * voice that is playing, builds photo URLs from the user's facades sorted by sequence, fills in
 * the name, age, gender and badges, and sets up a photo banner with a line indicator. Click
 * callbacks and a CardSwipeListener are installed on every bind. pendingPosition holds a banner
 * page to restore once on the card at position 0. The shared SoundPlayer is fetched lazily and
 * gets a playback callback for each bound holder.
 */
package app.match.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetFacaade;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.main.ui.widget.VoicePlayView;
import com.melvalia.xmeet.widget.LikeNewAgeAndGGenderView;
import com.melvalia.xmeet.widget.MeetLineInddicator;
import com.melvalia.xmeet.widget.cardswipe.FunmeCardTouchViewGroup;
import com.youth.banner.Banner;

import app.chat.callback.RequestHelper;
import app.chat.util.SoundPlayer;
import app.conversation.list.FacadeBannerAdapter;
import app.client.main.view.ext.ViewExtKt;
import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MatchUserAdapter extends CommonAdapter {
    /**
     * The first getHelper call resolves this through SharedHelperProvider to the SoundPlayer
     * singleton, and later calls reuse that value.
     */
    public final Lazy helper$delegate = LazyKt.lazy(SharedHelperProvider.INSTANCE);
    /**
     * Read on every bind to set the enabled state of the view with id xf, so a change only shows
     * on cards bound after it.
     */
    public boolean revokeEnabled;
    /**
     * Banner page restored on the next bind of position 0 and then reset to 0, so it applies only
     * once.
     */
    public int pendingPosition;
    public List<MeetUserShoowInfo> users;
    public Function1<? super MeetUserShoowInfo, Unit> onInfoClick;
    public Function1<? super Integer, Unit> onPageChanged;
    public Function1<? super Integer, Unit> onPositionClick;
    public Function0<Unit> onRevoke;

    public MatchUserAdapter(Context context) {
        super(context, R.layout.j3, null, null, null, 28);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final SoundPlayer getHelper() {
        return (SoundPlayer) helper$delegate.getValue();
    }

    @Override
    public void  onBindItem(CommonViewHolder holder, Object item, int position) {
        MeetUserShoowInfo info = (MeetUserShoowInfo) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(info, "bean");
        // The three views are set fully transparent on every bind, so a recycled holder starts
        // from the same alpha values whichever user it showed before.
        holder.findView(R.id.a5k).setAlpha(0.0f);
        holder.findView(R.id.vl).setAlpha(0.0f);
        holder.findView(R.id.vk).setAlpha(0.0f);
        // Stopping playback here keeps a voice introduction that is already playing from running
        // on past the rebind.
        if (getHelper().isPlaying()) {
            getHelper().stop();
        }
        // The facades are sorted by ascending sequence into a new list; for example, sequences 3,
        // 1, 2 give the order 1, 2, 3.
        Iterable sortedFacades = CollectionsKt.sortedWith(info.getFacades(), new MeetFacadeComparator());
        // collectionSizeOrDefault uses the size when the iterable is a Collection and otherwise
        // falls back to 10, which only sets the initial capacity.
        ArrayList<String> pictureUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedFacades, 10));

        for (MeetFacaade facade : (Iterable<MeetFacaade>) sortedFacades) {
            String path;
            // Type 0 uses the path, and every other type uses the preview or an empty string when
            // it is null, so the list holds one entry per facade.
            if (facade.getType() == 0) {
                path = facade.getPath();
            } else {
                path = facade.getPreview();
                if (path == null) {
                    path = "";
                }
            }
            pictureUrls.add(path);
        }
        ((ImageView) holder.findView(R.id.xf)).setEnabled(this.revokeEnabled);
        holder.setText2(R.id.any, info.getNickname());
        ViewExtKt.updateTextColor$default((TextView) holder.findView(R.id.any), info.getVipType(), false, 2);
        ((LikeNewAgeAndGGenderView) holder.findView(R.id.agq)).setAgeAndGender(info.getAge(), info.getGender(), 16.0f);
        ((VoicePlayView) holder.findView(R.id.z2)).resetAnimation();
        String voiceIntroduction = info.getVoiceIntroduction();
        // The voice view is VISIBLE (0) only when the introduction is non-null and non-empty, and
        // GONE (8) otherwise.
        holder.setVisibility2(R.id.z2, (voiceIntroduction != null && voiceIntroduction.length() != 0) ? 0 : 8);
        holder.setVisibility2(R.id.yy, RequestHelper.isVipStatus(info.isVip()) ? 0 : 8);
        holder.setVisibility2(R.id.yt, info.getAuthenticateState() == 1 ? 0 : 8);
        holder.setOnClickListener2(R.id.z2, new VoicePlayClickListener(this, holder, info));
        SoundPlayer helper = getHelper();
        VoicePlayCallback callback = new VoicePlayCallback(holder);
        Objects.requireNonNull(helper);
        Intrinsics.checkNotNullParameter(callback, "listen");
        // The callback is held through a SoftReference, so the player's list does not keep the
        // holder strongly reachable; each bind adds another entry.
        helper.getWeakListeners().add(new SoftReference(callback));
        Banner banner = (Banner) holder.findView(R.id.cg);
        // With auto-loop and user input turned off, pages change only through setCurrentItem calls
        // such as those in CardSwipeListener, and every page change reaches the indicator through
        // LinePageChangeListener.
        banner.setAdapter(new FacadeBannerAdapter(info.getFacades())).setPageTransformer(null).setScrollTime(200).isAutoLoop(false).setUserInputEnabled(false).addOnPageChangeListener(new LinePageChangeListener(holder));
        // There are three cases: with no URLs the banner is GONE; with exactly one the banner
        // shows and the indicator is GONE; with two or more both show, for example 3 URLs give an
        // indicator set up for 3 entries.
        if (true ^ pictureUrls.isEmpty()) {
            if (pictureUrls.size() != 1) {
                banner.setVisibility(0);
                holder.findView(R.id.a12).setVisibility(0);
                ((MeetLineInddicator) holder.findView(R.id.a12)).setupIndicator(pictureUrls.size());
                ((MeetLineInddicator) holder.findView(R.id.a12)).setCurrentIndex(this.pendingPosition);
            } else {
                banner.setVisibility(0);
                holder.findView(R.id.a12).setVisibility(8);
            }
        } else {
            banner.setVisibility(8);
        }
        // only the first card restores the remembered banner page
        if (position == 0) {
            // false jumps to the page without scrolling; clearing pendingPosition afterwards makes
            // later binds of position 0 start at page 0.
            banner.setCurrentItem(this.pendingPosition, false);
            this.pendingPosition = 0;
        } else {
            // Every other position starts on the first photo, so a recycled banner does not keep
            // the page of its previous user.
            banner.setCurrentItem(0, false);
        }
        holder.setOnClickListener2(R.id.tk, new AvatarClickListener(this, info));
        holder.setOnClickListener2(R.id.ve, new UserClickListener(this, info));
        holder.setOnClickListener2(R.id.sx, new ItemClickListener(this, info));
        holder.setOnClickListener2(R.id.xf, new RetryClickListener(this));
        View itemView = holder.itemView;
        // The swipe listener is only attached when the item view is a FunmeCardTouchViewGroup;
        // otherwise card gestures neither page the banner nor open the profile.
        if (itemView instanceof FunmeCardTouchViewGroup) {
            ((FunmeCardTouchViewGroup) itemView).setListener(new CardSwipeListener(banner, holder, this, info));
        }

    }
}
