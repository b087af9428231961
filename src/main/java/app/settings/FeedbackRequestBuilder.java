/*
 * Builds and submits a feedback request once user tags are known: it takes the tags from the
 * response, assembles ten form fields including a DES-encrypted block of labelled device lines,
 * and sends them through the feedback API with a loading dialog. When the request returns a
 * result, ResultForwarder runs the onSent callback. A null response or null tags still sends the
 * request, just with an empty Product value.
 */
package app.settings;

import android.content.Context;
import android.os.Build;

import com.melvalia.xmeet.bean.LikeUserTagResponse;

import app.common.view.CommonHelpers;
import d.Ooo.OO.api.FunmeApi;
import app.util.DeviceInfo;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 根据用户标签组装反馈参数（含设备信息）并提交
 */
public final class FeedbackRequestBuilder extends Lambda<Unit> implements Function1<LikeUserTagResponse, Unit> {
    public final Context context;
    public final String detail;
    public final FunmeApi host;
    public final Function0<Unit> onSent;

    public FeedbackRequestBuilder(Context context, String detail, FunmeApi host, Function0<Unit> onSent) {
        super(1);
        this.context = context;
        this.detail = detail;
        this.host = host;
        this.onSent = onSent;
    }

    @Override
    public Unit invoke(LikeUserTagResponse it) {
        DesEncryptor encryptor = DesEncryptor.INSTANCE;
        String userId = String.valueOf(UserProfile.Companion.getInstance().getUserId());
        String tags;
        // A null response and a response without tags are treated the same, giving a first line of
        // just Product= with no value.
        if (it == null || (tags = it.getTags()) == null) {
            tags = "";
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(detail, "detail");
        Intrinsics.checkNotNullParameter(tags, "tags");
        // Ten fixed keys; mapOf keeps them in this order and no key repeats, so no entry
        // overwrites another.
        Pair[] pairs = new Pair[10];
        pairs[0] = new Pair<>("pid", "268");
        pairs[1] = new Pair<>("contact", encryptor.encryptDes(""));
        pairs[2] = new Pair<>("detail", detail);
        DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
        pairs[3] = new Pair<>("versionname", deviceInfo.getVersionName(context));
        pairs[4] = new Pair<>("versioncode", String.valueOf(deviceInfo.getVersionCode(context)));
        pairs[5] = new Pair<>("type", String.valueOf(4));
        pairs[6] = new Pair<>("commonproblem", "4");
        // devinfo is plain text of label=value lines ended by newlines; each appendThree call is
        // passed a value, a newline and the next label, so for a phone model X the text continues
        // PhoneModel=X, a newline, then ROM=.
        StringBuilder builder = new StringBuilder();
        builder.append("Product=");
        builder.append(tags);
        builder.append("\n");
        builder.append("PhoneModel=");
        CommonHelpers.appendThree(builder, Build.MODEL, "\n", "ROM=");
        CommonHelpers.appendThree(builder, Build.MANUFACTURER, "\n", "Board=");
        CommonHelpers.appendThree(builder, Build.BOARD, "\n", "Device=");
        CommonHelpers.appendThree(builder, Build.DEVICE, "\n", "Density=");
        builder.append(deviceInfo.getVersionCode(context));
        builder.append("\n");
        builder.append("PackageName=");
        CommonHelpers.appendThree(builder, userId, "\n", "AndroidVersion=");
        builder.append(Build.VERSION.RELEASE);
        builder.append("\n");
        builder.append("TotalMemSize=");
        builder.append(0);
        builder.append("\n");
        builder.append("FreeMemSize=");
        builder.append(0);
        builder.append("\n");
        CommonHelpers.appendFour(builder, "Rom App Heap Size=", "", "\n", "Goid=");
        String devInfo = builder.append(deviceInfo.getAndroidId(context)).append("\n").append("Country=").append(deviceInfo.getCountryCode(context)).append("\n").toString();
        Intrinsics.checkNotNullExpressionValue(devInfo, "builder.toString()");
        // Only devinfo and contact go through encryptDes; the other fields are sent as plain
        // strings.
        pairs[7] = new Pair<>("devinfo", encryptor.encryptDes(devInfo));
        pairs[8] = new Pair<>("module", "0");
        pairs[9] = new Pair<>("adatas", "");
        Map map = kotlin.collections.MapsKt.mapOf(pairs);
        io.reactivex.Single request = host.getClientFeedbackDescription(map);
        // The result string is not read; ResultForwarder only uses its arrival as the signal to
        // call onSent, which may be null.
        ChatHelperKt.requestWithDialog(request, null, false, new ResultForwarder(this.onSent), null);
        return Unit.INSTANCE;
    }
}
