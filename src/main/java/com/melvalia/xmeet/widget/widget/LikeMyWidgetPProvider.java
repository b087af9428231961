/*
 * Home-screen widget provider that shows one recommended user's avatar and nickname and handles
 * taps on the widget. The enable and disable broadcasts start and cancel the update work held by
 * the shared WidgetProvider singleton. On an update broadcast it takes the first recommended user
 * from that singleton and starts an avatar download if the path differs from the last one
 * requested. It then rebuilds every widget instance with a click PendingIntent that carries the
 * user back to this receiver. A click opens either the profile screen or the launcher screen and
 * asks the singleton to load fresh recommendations.
 */
package com.melvalia.xmeet.widget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.chat.callback.ChatHelperKt;
import app.image.AppRequestBuilder;
import app.image.AppRequestManager;
import app.util.ViewExtKt;
import app.widget.provider.AvatarWidgetTarget;
import app.widget.provider.WidgetProvider;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

public final class LikeMyWidgetPProvider extends AppWidgetProvider {

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        ViewExtKt.logInfoTagged(this,"WidgetProvider","onDisabled");
        // The work id is cleared after cancelling, so the singleton no longer refers to cancelled
        // work.
        WidgetProvider widgetProvider = WidgetProvider.getInstance();
        Context applicationContext = context.getApplicationContext();
        // cancel the scheduled widget update work
        UUID workId = widgetProvider.workId;
        if (workId != null) {
            WorkManager.getInstance(applicationContext).cancelWorkById(workId);
        }
        widgetProvider.workId = null;
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        ViewExtKt.logInfoTagged(this,"WidgetProvider","onEnabled");
        WidgetProvider.getInstance().scheduleUpdate(context.getApplicationContext());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive passes the standard widget broadcasts, including enable and disable, to
        // the callbacks above before the custom actions are handled below.
        super.onReceive(context, intent);
        if (Objects.equals(intent != null ? intent.getAction() : null, "com.newskin.hello.widget.widget.CLICK_ACTION")) {
            Serializable serializableExtra = intent.getSerializableExtra("USER_INFO");
            // A missing or wrongly typed extra yields null and opens the main screen; the update
            // code stores a null user whenever there is no recommendation.
            MeetUserShoowInfo user = serializableExtra instanceof MeetUserShoowInfo ? (MeetUserShoowInfo)serializableExtra : null;
            if (user != null) {
                ViewExtKt.logInfoTagged(this,"WidgetProvider","open user nickname："+user.getNickname());
                if(WidgetProvider.getInstance().pendingUpdate){//直接打开页面
                    // unset parameters keep their default values
                    FunNewSkinUserProofileActivity.Companion.launch(context, 21, user, 0, null, 0, 268435456, "", -1);
                }else{
                    // 21 is the same page value passed to the profile launch above, and 268435456
                    // is FLAG_ACTIVITY_NEW_TASK, which is required to start an activity from a
                    // receiver context.
                    Intent launcherIntent = new Intent(context, FunLauncherAActivity.class);
                    launcherIntent.putExtra("CURRENT_ITEM", (Serializable)user);
                    launcherIntent.putExtra("FROM_PAGE", 21);
                    launcherIntent.setFlags(268435456);
                    context.startActivity(launcherIntent);
                }
                // Runs after either screen opens, so the next update can show a different user.
                WidgetProvider.getInstance().loadRecommendUsers(context);
            } else {
                ViewExtKt.logInfoTagged(this,"WidgetProvider","open main");
                Intent mainIntent = new Intent(context, FunLauncherAActivity.class);
                mainIntent.setFlags(268435456);
                context.startActivity(mainIntent);
            }
        } else if (Objects.equals(intent != null ? intent.getAction() : null, "android.appwidget.action.APPWIDGET_UPDATE")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LikeMyWidgetPProvider.class));
            if (appWidgetIds != null) {
                for (int appWidgetId : appWidgetIds) {
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.mw);

                    WidgetProvider widgetProvider = WidgetProvider.getInstance();
                    Context applicationContext = context.getApplicationContext();
                    MeetUserShoowInfo user;
                    // Only the first recommended user is used; an empty list leaves user null, and
                    // the widget falls back to the default image.
                    if (widgetProvider.userAdapter.getRecommendUsers(1).isEmpty()) {
                        user = null;
                    } else {
                        user = widgetProvider.userAdapter.getRecommendUsers(1).get(0);
                        String path;
                        if (user.getFacades().isEmpty()) {
                            path = "";
                        } else {
                            path = user.getFacades().get(0).getPath();
                        }
                        // load the avatar only when it is not the one loaded last
                        if (!widgetProvider.recommendUsers.contains(path)) {
                            // The Glide load is asynchronous and delivers its bitmap to the target
                            // later, so this pass shows the bitmap the singleton already holds.
                            AvatarWidgetTarget target = new AvatarWidgetTarget(widgetProvider, applicationContext);
                            int minWidth = AppWidgetManager.getInstance(applicationContext).getAppWidgetInfo(appWidgetId).minWidth;
                            int minHeight = AppWidgetManager.getInstance(applicationContext).getAppWidgetInfo(appWidgetId).minHeight;
                            AppRequestBuilder<Bitmap> request = ((AppRequestManager) Glide.with(applicationContext)).asBitmap();
                            request.load(ChatHelperKt.toFullUrl(path));
                            // The size follows the widget's declared minimum, with the height
                            // scaled by 1.5: minWidth 110 and minHeight 110 request 110 × 165.
                            AppRequestBuilder<Bitmap> sizedRequest = request.override(minWidth, (int) (minHeight * 1.5));
                            // RGB_565 stores two bytes per pixel instead of four, which halves the
                            // memory of the decoded bitmap.
                            DecodeFormat format = DecodeFormat.PREFER_RGB_565;
                            ((AppRequestBuilder<Bitmap>) sizedRequest.set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format)).into(target);
                            // The cache is reduced to this one path, so only a change from the
                            // last requested path starts another load.
                            widgetProvider.recommendUsers.clear();
                            widgetProvider.recommendUsers.add(path);
                            ViewExtKt.logInfoTagged(widgetProvider, "WidgetProvider", "load avatar path:" + ChatHelperKt.toFullUrl(path));
                        }
                    }
                    if (user != null) {
                        remoteViews.setImageViewBitmap(R.id.qa, WidgetProvider.getInstance().avatarBitmap);
                        remoteViews.setViewVisibility(R.id.aey, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.aey, user.getNickname());
                    } else {
                        remoteViews.setImageViewResource(R.id.qa, R.drawable.ahc);
                        remoteViews.setViewVisibility(R.id.aey, View.GONE);
                    }

                    Intent intent2 = new Intent(context, LikeMyWidgetPProvider.class);
                    intent2.setAction("com.newskin.hello.widget.widget.CLICK_ACTION");
                    intent2.putExtra("appWidgetId", appWidgetId);
                    intent2.putExtra("USER_INFO", (Serializable)user);
                    // Using the intent's own URI as its data makes each widget id's intent
                    // distinct, because PendingIntent matching ignores extras but compares data;
                    // without it, all instances would share one PendingIntent.
                    intent2.setData(Uri.parse(intent2.toUri(1)));
                    // 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE, used from API 23 where
                    // the immutable flag exists, and 134217728 is FLAG_UPDATE_CURRENT alone;
                    // updating the current intent replaces its extras, so a tap delivers the
                    // latest user.
                    remoteViews.setOnClickPendingIntent(R.id.a46, PendingIntent.getBroadcast(context, 0, intent2, Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728));
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }
            }
        }
    }
}
