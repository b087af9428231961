/*
 * Each static method builds a small JSON call signal with type "kAgore" and an inst naming the
 * signal (request, answer, refuse, busy, cancel_call, cancel_call_time_out, end_call). It encodes
 * the signal as UTF-8 and wraps it in a custom IM message through the MessageSender returned by
 * ImManager. ChatHelperKt.sendCustomMessage then sends it to the peer animId, together with the
 * user's own nickname and a resource text that differs per signal. Afterwards the same message
 * object gets the peer id, display name and signal fields, and is posted on the default EventBus
 * as an ExternalImSend. The methods share no state, so they can be called in any order.
 */
package app.call;

import com.funme.lite.R;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.chat.callback.ChatHelperKt;
import app.util.Logger2;
import app.util.ViewExtKt;
import app.obf.core.util.ExternalImSend;
import app.friend.UserProfile;
import app.chat.im.ImManager;
import app.im.api.MessageSender;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

// Sends the "kAgore" call signalling messages over IM.
public final class AgoreCallSignaler{

    /**
     * Sends the answer signal. account is written as channel_name and token as token, and
     * callFromSelf is always false. With account "abc", token "t1" and inviteType 1, the payload
     * is
     * {"type":"kAgore","inst":"answer","channel_name":"abc","token":"t1","agore_type":1,"callFromSelf":false}.
     */
    public static final void sendCallAnswer(String animId,String name,String account,String token,int inviteType){
        // All four strings must be non-null. The Kotlin check throws before anything is logged,
        // built or sent.
        Intrinsics.checkNotNullParameter(animId,"animId");
        Intrinsics.checkNotNullParameter(name,"name");
        Intrinsics.checkNotNullParameter(account,"account");
        Intrinsics.checkNotNullParameter(token,"token");
        Logger2.LogPrinter logPrinter=Logger2.companion;
        logPrinter.logInfo("agore","发送IM接通");
        ImManager manager=ImManager.getInstance();
        // This sender only creates the custom message from the payload bytes; the same getter is
        // called again below to supply the sender for sendCustomMessage.
        MessageSender messageSender=ImManager.getAdvancedMsgListener();
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("{\"type\":\"kAgore\",\"inst\":\"answer\",\"channel_name\":\"");
        stringBuilder.append(account);
        stringBuilder.append("\",\"token\":\"");
        stringBuilder.append(token);
        stringBuilder.append("\",\"agore_type\":");
        stringBuilder.append(inviteType);
        // The object is closed with a literal false, so an answer never claims the call came from
        // this side.
        stringBuilder.append(",\"callFromSelf\":false}");
        // The string is turned into UTF-8 bytes, so any non-ASCII text in account or token reaches
        // the message unchanged.
        byte[] bytes=stringBuilder.toString().getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes,"this as java.lang.String).getBytes(charset)");
        CustomMessage message=messageSender.createCustomMessage(bytes);
        String animId2=animId;
        // The message goes to animId with the user's own nickname from UserProfile and the
        // R.string.kn text, and null and 0 are passed through as given. The listener below only
        // logs. A failed send is neither retried nor reported to the caller of this void method.
        ChatHelperKt.sendCustomMessage(ImManager.getAdvancedMsgListener(),message,animId2,null,0,UserProfile.Companion.getInstance().getNickName2(),ViewExtKt.getAppString(R.string.kn),new MessageSender.SendListener(){

            @Override
            public void onSent(IMMessage message){
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送IM接通成功");
            }

            @Override
            public void onError(int code,String error){
                Intrinsics.checkNotNullParameter(error,"error");
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送IM接通失败");
            }

            // Progress callbacks are ignored in every listener in this class.
            @Override
            public void onProgress(int progress){
            }
        });
        // These fields are set on the message after sendCustomMessage returns. They repeat the
        // peer id, the inst and the agore_type from the JSON as typed fields on the object posted
        // below. Every signal in this class sets inst to 5.
        message.setUserID(animId2);
        message.setNickname(name);
        message.setInst(5);
        message.setInst_agore_inst("answer");
        message.setInst_agore_invite_type(inviteType);
        // The post is not tied to onSent or onError, so subscribers receive the message whether
        // the send later succeeds or fails.
        EventBus.getDefault().post(new ExternalImSend(message));
    }

    /**
     * The flow matches sendCallAnswer, except that inst is cancel_call_time_out, callFromSelf is
     * fixed to true and the attached text is R.string.ky.
     */
    public static final void sendCancelCallTimeout(String animId,String name,String account,String token,int inviteType){
        Intrinsics.checkNotNullParameter(animId,"animId");
        Intrinsics.checkNotNullParameter(name,"name");
        Intrinsics.checkNotNullParameter(account,"account");
        Intrinsics.checkNotNullParameter(token,"token");
        Logger2.LogPrinter logPrinter=Logger2.companion;
        logPrinter.logInfo("agore","发送IM取消呼叫（超时）");
        ImManager manager=ImManager.getInstance();
        MessageSender messageSender=ImManager.getAdvancedMsgListener();
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("{\"type\":\"kAgore\",\"inst\":\"cancel_call_time_out\",\"channel_name\":\"");
        stringBuilder.append(account);
        stringBuilder.append("\",\"token\":\"");
        stringBuilder.append(token);
        stringBuilder.append("\",\"agore_type\":");
        stringBuilder.append(inviteType);
        // Unlike answer, busy and refuse, this timeout cancel marks callFromSelf true.
        stringBuilder.append(",\"callFromSelf\":true}");
        byte[] bytes=stringBuilder.toString().getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes,"this as java.lang.String).getBytes(charset)");
        CustomMessage message=messageSender.createCustomMessage(bytes);
        String animId2=animId;
        ChatHelperKt.sendCustomMessage(ImManager.getAdvancedMsgListener(),message,animId2,null,0,UserProfile.Companion.getInstance().getNickName2(),ViewExtKt.getAppString(R.string.ky),new MessageSender.SendListener(){

            @Override
            public void onSent(IMMessage message){
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送IM取消呼叫成功");
            }

            @Override
            public void onError(int code,String error){
                Intrinsics.checkNotNullParameter(error,"error");
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送IM取消呼叫失败");
            }

            @Override
            public void onProgress(int progress){
            }
        });
        message.setUserID(animId2);
        message.setNickname(name);
        message.setInst(5);
        // This inst string must stay equal to the one written into the JSON above, because
        // subscribers read this field while the peer reads the payload.
        message.setInst_agore_inst("cancel_call_time_out");
        message.setInst_agore_invite_type(inviteType);
        EventBus.getDefault().post(new ExternalImSend(message));
    }

    /**
     * This is the only signal that carries call_time, and the only one whose callFromSelf comes
     * from the caller. With inviteType 0, callTime 65 and callFromSelf true, the payload ends in
     * "agore_type":0,"call_time":65,"callFromSelf":true}.
     */
    public static final void sendEndCall(String animId,String name,String account,String token,int inviteType,long callTime,boolean callFromSelf){
        Intrinsics.checkNotNullParameter(animId,"animId");
        Intrinsics.checkNotNullParameter(name,"name");
        Intrinsics.checkNotNullParameter(account,"account");
        Intrinsics.checkNotNullParameter(token,"token");
        Logger2.LogPrinter logPrinter=Logger2.companion;
        // The call length is added to the log line as a plain number.
        logPrinter.logInfo("agore","发送IM挂断语音（语音和视频） 通话时长"+callTime);
        ImManager manager=ImManager.getInstance();
        MessageSender messageSender=ImManager.getAdvancedMsgListener();
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("{\"type\":\"kAgore\",\"inst\":\"end_call\",\"channel_name\":\"");
        stringBuilder.append(account);
        stringBuilder.append("\",\"token\":\"");
        stringBuilder.append(token);
        stringBuilder.append("\",\"agore_type\":");
        stringBuilder.append(inviteType);
        stringBuilder.append(",\"call_time\":");
        stringBuilder.append(callTime);
        stringBuilder.append(",\"callFromSelf\":");
        // StringBuilder writes the boolean as bare true or false, which is a valid JSON literal.
        // The closing brace is then appended as a char.
        stringBuilder.append(callFromSelf);
        stringBuilder.append('}');
        byte[] bytes=stringBuilder.toString().getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes,"this as java.lang.String).getBytes(charset)");
        CustomMessage message=messageSender.createCustomMessage(bytes);
        String animId2=animId;
        // The attached text here is R.string.z3. All other arguments follow the same pattern as
        // the other signals.
        ChatHelperKt.sendCustomMessage(ImManager.getAdvancedMsgListener(),message,animId2,null,0,UserProfile.Companion.getInstance().getNickName2(),ViewExtKt.getAppString(R.string.z3),new MessageSender.SendListener(){

            @Override
            public void onSent(IMMessage message){
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送IM挂断语音（语音和视频）成功");
            }

            @Override
            public void onError(int code,String error){
                Intrinsics.checkNotNullParameter(error,"error");
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送IM挂断语音（语音和视频）失败");
            }

            @Override
            public void onProgress(int progress){
            }
        });
        message.setUserID(animId2);
        message.setNickname(name);
        message.setInst(5);
        message.setInst_agore_inst("end_call");
        message.setInst_agore_invite_type(inviteType);
        // Only end_call sets the end time and the call_form_self fields. The other methods leave
        // these fields as CustomMessage has them.
        message.setInst_agore_end_time(callTime);
        message.setInst_agore_call_form_self(callFromSelf);
        EventBus.getDefault().post(new ExternalImSend(message));
    }

    /**
     * The invitation needs no account or token. Its payload has only type, inst and agore_type, so
     * inviteType 2 gives {"type":"kAgore","inst":"request","agore_type":2}. Only animId and name
     * are null-checked.
     */
    public static final void sendCallRequest(String animId,String name,int inviteType){
        Intrinsics.checkNotNullParameter(animId,"animId");
        Intrinsics.checkNotNullParameter(name,"name");
        Logger2.LogPrinter logPrinter=Logger2.companion;
        logPrinter.logInfo("agore","发送语音和视频邀请,类型为"+inviteType);
        ImManager manager=ImManager.getInstance();
        MessageSender messageSender=ImManager.getAdvancedMsgListener();
        // The trailing '}' is a char joined onto the String, which closes the object right after
        // the number.
        byte[] bytes=("{\"type\":\"kAgore\",\"inst\":\"request\",\"agore_type\":"+inviteType+'}').getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes,"this as java.lang.String).getBytes(charset)");
        CustomMessage message=messageSender.createCustomMessage(bytes);
        String animId2=animId;
        // The invitation is sent with the R.string.akr text.
        ChatHelperKt.sendCustomMessage(ImManager.getAdvancedMsgListener(),message,animId2,null,0,UserProfile.Companion.getInstance().getNickName2(),ViewExtKt.getAppString(R.string.akr),new MessageSender.SendListener(){

            @Override
            public void onSent(IMMessage message){
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送语音和视频邀请成功");
            }

            @Override
            public void onError(int code,String error){
                Intrinsics.checkNotNullParameter(error,"error");
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送语音和视频邀请失败");
            }

            @Override
            public void onProgress(int progress){
            }
        });
        message.setUserID(animId2);
        message.setNickname(name);
        message.setInst(5);
        message.setInst_agore_inst("request");
        message.setInst_agore_invite_type(inviteType);
        EventBus.getDefault().post(new ExternalImSend(message));
    }

    /**
     * This sends the caller's own cancel, with callFromSelf fixed to true. It is the only method
     * whose attached text depends on inviteType.
     */
    public static final void sendCancelCall(String animId,String name,String account,String token,int inviteType){
        Intrinsics.checkNotNullParameter(animId,"animId");
        Intrinsics.checkNotNullParameter(name,"name");
        Intrinsics.checkNotNullParameter(account,"account");
        Intrinsics.checkNotNullParameter(token,"token");
        Logger2.LogPrinter logPrinter=Logger2.companion;
        logPrinter.logInfo("agore","发送IM取消呼叫");
        ImManager manager=ImManager.getInstance();
        MessageSender messageSender=ImManager.getAdvancedMsgListener();
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("{\"type\":\"kAgore\",\"inst\":\"cancel_call\",\"channel_name\":\"");
        stringBuilder.append(account);
        stringBuilder.append("\",\"token\":\"");
        stringBuilder.append(token);
        stringBuilder.append("\",\"agore_type\":");
        stringBuilder.append(inviteType);
        stringBuilder.append(",\"callFromSelf\":true}");
        byte[] bytes=stringBuilder.toString().getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes,"this as java.lang.String).getBytes(charset)");
        CustomMessage message=messageSender.createCustomMessage(bytes);
        String animId2=animId;
        // inviteType 0 picks R.string.l1 and any other value picks R.string.l0. Either text is
        // formatted with the user's own nickname, which is read from UserProfile once more for
        // that call.
        ChatHelperKt.sendCustomMessage(ImManager.getAdvancedMsgListener(),message,animId2,null,0,UserProfile.Companion.getInstance().getNickName2(),inviteType==0?ViewExtKt.getAppStringFormatted(R.string.l1,UserProfile.Companion.getInstance().getNickName2()):ViewExtKt.getAppStringFormatted(R.string.l0,UserProfile.Companion.getInstance().getNickName2()),new MessageSender.SendListener(){

            @Override
            public void onSent(IMMessage message){
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送IM取消呼叫成功");
            }

            @Override
            public void onError(int code,String error){
                Intrinsics.checkNotNullParameter(error,"error");
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送IM取消呼叫失败");
            }

            @Override
            public void onProgress(int progress){
            }
        });
        message.setUserID(animId2);
        message.setNickname(name);
        message.setInst(5);
        message.setInst_agore_inst("cancel_call");
        message.setInst_agore_invite_type(inviteType);
        EventBus.getDefault().post(new ExternalImSend(message));
    }

    /**
     * The busy notice carries channel_name and token like the answer, with callFromSelf false and
     * the R.string.jz text.
     */
    public static final void sendBusyNotice(String animId,String name,String account,String token,int inviteType){
        Intrinsics.checkNotNullParameter(animId,"animId");
        Intrinsics.checkNotNullParameter(name,"name");
        Intrinsics.checkNotNullParameter(account,"account");
        Intrinsics.checkNotNullParameter(token,"token");
        Logger2.LogPrinter logPrinter=Logger2.companion;
        logPrinter.logInfo("agore","IM发送占线通知");
        ImManager manager=ImManager.getInstance();
        MessageSender messageSender=ImManager.getAdvancedMsgListener();
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("{\"type\":\"kAgore\",\"inst\":\"busy\",\"channel_name\":\"");
        stringBuilder.append(account);
        stringBuilder.append("\",\"token\":\"");
        stringBuilder.append(token);
        stringBuilder.append("\",\"agore_type\":");
        stringBuilder.append(inviteType);
        // The fixed false matches answer and refuse, the other replies sent to an incoming call.
        stringBuilder.append(",\"callFromSelf\":false}");
        byte[] bytes=stringBuilder.toString().getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes,"this as java.lang.String).getBytes(charset)");
        CustomMessage message=messageSender.createCustomMessage(bytes);
        String animId2=animId;
        ChatHelperKt.sendCustomMessage(ImManager.getAdvancedMsgListener(),message,animId2,null,0,UserProfile.Companion.getInstance().getNickName2(),ViewExtKt.getAppString(R.string.jz),new MessageSender.SendListener(){

            @Override
            public void onSent(IMMessage message){
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送占线通知成功");
            }

            @Override
            public void onError(int code,String error){
                Intrinsics.checkNotNullParameter(error,"error");
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送占线通知失败");
            }

            @Override
            public void onProgress(int progress){
            }
        });
        message.setUserID(animId2);
        message.setNickname(name);
        message.setInst(5);
        message.setInst_agore_inst("busy");
        message.setInst_agore_invite_type(inviteType);
        EventBus.getDefault().post(new ExternalImSend(message));
    }

    /**
     * The refusal carries the same fields as busy, with inst refuse, callFromSelf false and the
     * R.string.ks text.
     */
    public static final void sendRefuse(String animId,String name,String account,String token,int inviteType){
        Intrinsics.checkNotNullParameter(animId,"animId");
        Intrinsics.checkNotNullParameter(name,"name");
        Intrinsics.checkNotNullParameter(account,"account");
        Intrinsics.checkNotNullParameter(token,"token");
        Logger2.LogPrinter logPrinter=Logger2.companion;
        logPrinter.logInfo("agore","发送im拒接");
        ImManager manager=ImManager.getInstance();
        MessageSender messageSender=ImManager.getAdvancedMsgListener();
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("{\"type\":\"kAgore\",\"inst\":\"refuse\",\"channel_name\":\"");
        stringBuilder.append(account);
        stringBuilder.append("\",\"token\":\"");
        stringBuilder.append(token);
        stringBuilder.append("\",\"agore_type\":");
        stringBuilder.append(inviteType);
        stringBuilder.append(",\"callFromSelf\":false}");
        byte[] bytes=stringBuilder.toString().getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes,"this as java.lang.String).getBytes(charset)");
        CustomMessage message=messageSender.createCustomMessage(bytes);
        String animId2=animId;
        ChatHelperKt.sendCustomMessage(ImManager.getAdvancedMsgListener(),message,animId2,null,0,UserProfile.Companion.getInstance().getNickName2(),ViewExtKt.getAppString(R.string.ks),new MessageSender.SendListener(){

            @Override
            public void onSent(IMMessage message){
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送im拒接成功");
            }

            @Override
            public void onError(int code,String error){
                Intrinsics.checkNotNullParameter(error,"error");
                Logger2.LogPrinter logPrinter1=Logger2.companion;
                logPrinter1.logInfo("agore","IM发送im拒接失败");
            }

            @Override
            public void onProgress(int progress){
            }
        });
        message.setUserID(animId2);
        message.setNickname(name);
        message.setInst(5);
        message.setInst_agore_inst("refuse");
        message.setInst_agore_invite_type(inviteType);
        // As in every method here, the EventBus post comes last, after the typed fields have been
        // filled in.
        EventBus.getDefault().post(new ExternalImSend(message));
    }
}
