/*
 * Background job that refreshes the widget's recommended users when someone is logged in, then
 * calls scheduleUpdate on the shared WidgetProvider in either case and reports success.
 */
package com.melvalia.xmeet.widget.widget;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.friend.UserProfile;
import app.widget.provider.WidgetProvider;
import app.util.ViewExtKt;

public final class WidgetWorker extends Worker {
    public WidgetWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        ViewExtKt.logInfoTagged(this,"WidgetProvider","system do work");
        // A user id of 0 counts as not logged in, so no recommendations are fetched.
        if(UserProfile.Companion.getInstance().getUserId6() == 0){
            ViewExtKt.logInfoTagged(this,"WidgetProvider","user no login, don't load recommend user");
        }else {
            WidgetProvider.getInstance().loadRecommendUsers(this.getApplicationContext());
        }
        WidgetProvider.getInstance().scheduleUpdate(this.getApplicationContext());
        ListenableWorker.Result result = ListenableWorker.Result.success();
        return result;
    }
}
