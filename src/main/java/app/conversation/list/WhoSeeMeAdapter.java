/*
 * Binds one MeetUserShoowInfo per row: it loads the first facade image as a circular avatar, fills
 * name and age, toggles two badge views, and shows either an age label or a gender icon. Each bind
 * also attaches three click listeners that capture this adapter and the row's bean. The public
 * callback fields are not invoked inside onBindItem.
 */
package app.conversation.list;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetFacaade;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.chat.callback.ChatHelperKt;
import app.chat.callback.RequestHelper;
import app.image.ImageLoader;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WhoSeeMeAdapter extends CommonAdapter {
    /**
     * Null until assigned from outside.
     */
    public Function1<? super MeetUserShoowInfo, Unit> onItemClick;

    public Function1<? super MeetUserShoowInfo, Unit> onFollowClick;

    public Function2<? super MeetUserShoowInfo, ? super Bundle, Unit> onActionClick;

    public WhoSeeMeAdapter(Context context) {
        super(context, R.layout.iz, null, null, null, 28);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, Object item, int position) {
        // Falls back to an empty string when the facade list is empty or the first path is null,
        // so toImageUrl never receives null.
        String faceUrl = "";
        MeetUserShoowInfo bean = (MeetUserShoowInfo) item;
        MeetFacaade face = CollectionsKt.firstOrNull(bean.getFacades());
        if (face != null) {
            faceUrl = face.getPath();
            if (faceUrl == null) {
                faceUrl = "";
            }
        }

        ImageLoader.Companion companion = ImageLoader.Companion;
        Context context = holder.itemView.getContext();

        String loadUrl = ChatHelperKt.toImageUrl(faceUrl);
        // 56 is the default-argument mask of the loader call.
        ImageLoader.Companion.loadCircle(companion, context, loadUrl, (ImageView) holder.findView(R.id.s_), 0, 0, null, 56);

        // Only authenticateState 1 shows this badge; any other value hides it with GONE, which
        // also frees its space.
        holder.setVisibility2(R.id.yt, bean.getAuthenticateState() == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        holder.setText2(R.id.any, bean.getNickname());

        holder.setText2(R.id.agq, String.valueOf(bean.getAge()));

        holder.setVisibility2(R.id.yy, RequestHelper.isSubscribed(bean.isVip()) ?
android.view.View.VISIBLE : android.view.View.GONE);

        // Both branches set visibility on both the age label and the icon because rows are
        // recycled and may keep the previous item's state. Example: age 0 with gender 0 shows the
        // icon with kd and ajk; age 25 with gender 1 shows the label on acr.
        if (bean.getAge() == 0) {
            ((TextView) holder.findView(R.id.agq)).setVisibility(android.view.View.GONE);
            ((ImageView) holder.findView(R.id.s2)).setVisibility(android.view.View.VISIBLE);
            int backgroundRes = bean.getGender() == 0 ? R.drawable.kd : R.drawable.ht;
            ((ImageView) holder.findView(R.id.s2)).setBackgroundResource(backgroundRes);
            int imageRes = bean.getGender() == 0 ? R.drawable.ajk : R.drawable.aji;
            ((ImageView) holder.findView(R.id.s2)).setImageResource(imageRes);
        } else {
            ((TextView) holder.findView(R.id.agq)).setVisibility(android.view.View.VISIBLE);
            int bgRes = bean.getGender() == 0 ? R.drawable.acs : R.drawable.acr;
            ((TextView) holder.findView(R.id.agq)).setBackgroundResource(bgRes);
            ((ImageView) holder.findView(R.id.s2)).setVisibility(android.view.View.GONE);
        }

        // New listeners are built on every bind, so a recycled row acts on its current bean.
        holder.setOnClickListener2(R.id.ys, new UserTapListener(this, bean));
        holder.setOnClickListener2(R.id.ve, new UserLongTapListener(this, bean));
        holder.setOnClickListener2(R.id.s_, new UserTransitionClickListener(this, bean));
    }
}
