/*
 * Applies a saved profile edit to the app's local state. invoke ignores its argument and works
 * from the request captured at construction: it may report task "6" complete, copies the request's
 * fields into the shared UserShowInfo instance, marks it dirty and refreshes it, then passes the
 * request to the caller's callback and sends a tracking event.
 */
package app.profile.edit;

import android.text.TextUtils;

import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.bean.LikeEditUserProffileRequest;
import com.melvalia.xmeet.bean.MeetFacaade;

import app.client.core.friend.MeetTaskManager;
import app.friend.UserProfile;
import app.friend.UserShowInfo;
import app.chat.callback.ChatHelperKt;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SaveProfileAction extends Lambda implements Function1 {
    public final LikeEditUserProffileRequest request;
    public final Function1<LikeEditUserProffileRequest, Unit> callback;

    public SaveProfileAction(LikeEditUserProffileRequest request, Function1<? super LikeEditUserProffileRequest, Unit> callback) {
        super(1);
        this.request = request;
        this.callback = (Function1<LikeEditUserProffileRequest, Unit>) callback;
    }



    @Override
    public Object invoke(Object p1) {
        String interests;
        String school;
        Function1<LikeEditUserProffileRequest, Unit> cb;
        interests = request.getInterests();
        // Task "6" is reported only when interests split on commas yields at least 3 parts and the
        // task exists and is not yet done; "a,b,c" gives 3 and qualifies, "a,b" gives 2 and does
        // not, and empty pieces count too, so "a,,b" gives 3.
        if (!(interests == null || interests.length() == 0)) {
            String interests2 = request.getInterests();
            if (StringsKt.split(interests2, new String[]{","}, false, 0).size() >= 3) {
                FunTassk funTassk = MeetTaskManager.companion.getInstance().findTask("6");
                if (funTassk != null && !funTassk.getDone()) {
                    MeetTaskManager.companion.getInstance().reportTaskComplete("6");
                }
            }
        }
        TextUtils.equals(request.getNickname(), UserShowInfo.companion.getInstance().getNickName2());

        UserProfile userShowInfo = UserShowInfo.companion.getInstance();
        userShowInfo.setNickName(request.getNickname());
        userShowInfo.setAvatar(request.getAvatar());
        // the avatar goes first, followed by the other facades
        ArrayList<MeetFacaade> facades = new ArrayList<>();
        facades.add(0, new MeetFacaade(0, request.getAvatar(), 0, null, 0, 28, null));
        facades.addAll(request.getFacades());
        userShowInfo.setFacades(facades);
        interests = request.getInterests();
        // Null text fields are stored as empty strings, and the local voice is cleared.
        userShowInfo.setInterests(interests == null ? "" : interests);
        String character = request.getCharacter();
        userShowInfo.setCharacter(character == null ? "" : character);
        String introduction = request.getIntroduction();
        userShowInfo.setIntroduction(introduction == null ? "" : introduction);
        String voiceIntroduction = request.getVoiceIntroduction();
        userShowInfo.setVoice(voiceIntroduction == null ? "" : voiceIntroduction);
        userShowInfo.setLocalVoice("");
        userShowInfo.setHeight(request.getHeight());
        userShowInfo.setWeight(request.getWeight());
        school = request.getSchool();
        userShowInfo.setSchool(school != null ? school : "");
        // Birthday is kept as the decimal string of the same millisecond value that the age
        // calculation below passes to Date.
        userShowInfo.setBirthday(String.valueOf(request.getBirthday()));

        // age in full years; 0 when the birthday lies in the future
        int age = 0;
        Date birthday = new Date(request.getBirthday());
        Calendar calendar = Calendar.getInstance();
        if (!calendar.getTime().before(birthday)) {
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH) + 1;
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(birthday);
            int birthYear = calendar.get(Calendar.YEAR);
            int birthMonth = calendar.get(Calendar.MONTH) + 1;
            int birthDay = calendar.get(Calendar.DAY_OF_MONTH);
            age = nowYear - birthYear;
            // One year is taken off when the birthday is still ahead this year: with a year
            // difference of 30, a birthday in month 6 day 15 and today in month 6 day 10 gives 29,
            // while today in month 7 gives 30.
            if (nowMonth <= birthMonth && (nowMonth != birthMonth || nowDay < birthDay)) {
                age--;
            }
        }
        userShowInfo.setAge(age);
        UserShowInfo.companion.getInstance().dirty = true;
        UserShowInfo.companion.getInstance().refresh(null);

        cb = callback;
        // The caller's callback runs only after the shared profile has been updated and refreshed.
        cb.invoke(request);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_me_personal_data_edit_suc";
        // The tracking object is "2" when getAuthState2 returns 1 and "1" for any other value.
        baseTrackData.statisticsObj = UserShowInfo.companion.getInstance().getAuthState2() == 1 ? "2" : "1";
        ChatHelperKt.track(baseTrackData);

        return Unit.INSTANCE;
    }
}
