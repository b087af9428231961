/*
 * Gathers stateless static helpers that callers use instead of repeating inline code. They cover
 * string building with StringBuilder or +, logging through LogPrinter and android.util.Log, Kotlin
 * Intrinsics null checks that throw with a caller-supplied name or message, view inflation and
 * sizing, EventBus marker posts, and chaining of protobuf FieldDescriptor builders. The class has
 * no fields, so calls share no state; the only shared objects are those callers pass in, mostly
 * StringBuilder instances that many helpers append to and leave changed. Many methods only forward
 * to an earlier helper with the same arguments, so a change to a core helper such as valueOfPlus,
 * registerNoticeMarker or inflateWithCheck reaches every method that forwards to it.
 */
package app.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.TableInfo;

import com.contrarywind.view.WheelView;
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import com.google.android.exoplayer2.ParserException;
import d.Ooo.OO.track.BaseTrackData;
import app.util.DeviceInfo;
import app.util.LogPrinter;
import app.config2.FeatureRegistry;
import app.chat.util.ChatEventTracker;
import d.Ooo.OO.r.chat.ChatAdapter;
import d.Ooo.OO.r.chat.ChatContentListViewHolder;
import app.obf.core.util.NoticeMarker;
import app.obf.core.util.AvatarMarker;
import app.friend.UserProfile;
import app.friend.UserShowInfo;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared static helpers for string building, logging, view setup and null checks.
 */
public class CommonHelpers {
    /**
     * Type's toString decides the text, and for a Class it includes the kind: prefix "t=" with
     * String.class yields "t=class java.lang.String". A null type appends "null".
     */
    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    /**
     * The two-argument inflate attaches the new hierarchy to root whenever root is non-null, and
     * then returns root rather than the inflated view. With a null root it returns the inflated
     * view without parent layout params. parent only supplies the Context.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root);
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not just the appended part: a
     * builder holding "id=" with 5 and ',' becomes and returns "id=5,". The append(char) overload
     * adds the character itself, not its numeric code.
     */
    public static String appendIntChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * A fresh AvatarMarker is posted on each call. EventBus hands it to the subscribers registered
     * for that event type at the moment of posting, so subscribers that register later miss it.
     */
    public static void registerAvatarMarker(EventBus target) {
        target.post(new AvatarMarker());
    }

    /**
     * Same append-then-return-everything pattern as appendIntChar, with a String suffix; a null
     * suffix appends "null".
     */
    public static String appendIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Each call posts a new NoticeMarker. Several helpers below forward here, so any change to the
     * posted event reaches all of them.
     */
    public static void registerNoticeMarker(EventBus target) {
        target.post(new NoticeMarker());
    }

    /** Tells the wallet views the balance changed (the same NoticeMarker post). */
    public static void notifyBalanceChanged(EventBus target) {
        registerNoticeMarker(target);
    }

    /** The same post under the names the decoration and call screens use. */
    public static void notifyWalletChanged(EventBus target) {
        registerNoticeMarker(target);
    }

    /**
     * Forwards to registerNoticeMarker, so subscribers get the same NoticeMarker event type as for
     * the wallet and balance helpers.
     */
    public static void postEvent(EventBus target) {
        registerNoticeMarker(target);
    }

    /** Tells the screens the speed dating state changed (a StateMarker post). */
    public static void registerFactoryX(EventBus target) {
        // Posts a StateMarker, a different event type from the NoticeMarker helpers, so
        // NoticeMarker subscribers are not reached by this call.
        target.post(new app.obf.core.util.StateMarker());
    }

    /** Tells the bag screens the bag changed (a ShareMarker post). */
    public static void postBagUpdate(EventBus target) {
        target.post(new app.obf.core.util.ShareMarker());
    }

    /**
     * A long value is appended as decimal digits, for example 1234567890123L then ';' adds
     * "1234567890123;". The whole builder text is returned.
     */
    public static String appendLongChar(StringBuilder builder, long value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Arrays.copyOf cuts or pads args to count entries before formatting: args {"a", 7} with count
     * 1 and format "%s" yields "a". A count above args.length pads with nulls that format as
     * "null". A negative count throws NegativeArraySizeException, and a format needing more
     * arguments than count throws MissingFormatArgumentException.
     */
    public static void logFormatted(Object[] args, int count, String format, String message) {
        String text = String.format(format, Arrays.copyOf(args, count));
        // message is the expression text placed in the exception if the value were null;
        // String.format itself returns a string or throws.
        Intrinsics.checkNotNullExpressionValue(text, message);
    }

    /**
     * A null value appends "null" rather than throwing; the builder keeps the appended text after
     * the call.
     */
    public static String appendStringChar(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The text passes through Intrinsics.checkNotNullExpressionValue before it is shown. The argument slicing works as in
     * logFormatted.
     */
    public static void setFormattedText(Object[] args, int count, String format, String message, TextView textView) {
        String text = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(text, message);
        textView.setText(text);
    }

    public static String appendStringString(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** appendStringString under the name the ad loader calls. */
    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return appendStringString(builder, value, suffix);
    }

    /**
     * Intrinsics.areEqual is a null-safe equals. A null default store matches a null value, and
     * otherwise the comparison uses the store string's equals.
     */
    public static boolean matchesValue(FeatureRegistry registry, String value) {
        return Intrinsics.areEqual(registry.getStoreConfig().getDefaultStore(), value);
    }

    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * A relative path is resolved against the process working directory. A missing file gives
     * false rather than an exception.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Reads the view's Context and hands it to deviceInfo.getScreenWidth. The returned int is
     * whatever that call yields; message only labels the error raised if getContext had returned
     * null.
     */
    public static int resolveContextInt(TextView textView, String message, DeviceInfo.Companion deviceInfo) {
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, message);
        return deviceInfo.getScreenWidth(context);
    }

    /**
     * Resources.getStringArray throws Resources.NotFoundException when resId does not name a
     * string-array resource of the app context.
     */
    public static String[] getStringArrayRes(BaseApplication.Companion companion, int resId, String message) {
        String[] stringArray = companion.getAppContext().getResources().getStringArray(resId);
        Intrinsics.checkNotNullExpressionValue(stringArray, message);
        return stringArray;
    }

    /**
     * The list is appended through its toString, so a list of 1 and 2 with ']' adds "[1, 2]]". A
     * null list appends "null".
     */
    public static String appendListChar(StringBuilder builder, List list, char suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * true appends the word "true", not 1; for example "ok=" with true and ';' returns "ok=true;".
     */
    public static String appendBoolChar(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The argument slicing works as in logFormatted, and the same string that goes to Intrinsics.checkNotNullExpressionValue is
     * returned.
     */
    public static String formatMessage(Object[] args, int count, String format, String message) {
        String text = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(text, message);
        return text;
    }

    /**
     * append(char) seeds the builder with the character itself: 'a' starts the text "a", not its
     * code 97.
     */
    public static StringBuilder newBuilderChar(char first) {
        return new StringBuilder().append(first);
    }

    /**
     * capacity only sizes the first buffer, and the builder still grows past it. A negative
     * capacity throws NegativeArraySizeException.
     */
    public static StringBuilder newBuilderWithCapacity(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderString(String first) {
        return new StringBuilder().append(first);
    }

    /**
     * Float arithmetic: first 2, second 3, base 10, divisor 4 gives (10 - 6) / 4 = 1.0. A zero
     * divisor yields Infinity or NaN rather than an exception.
     */
    public static float computeRatio(float first, float second, float base, float divisor) {
        return (base - first * second) / divisor;
    }

    /**
     * Widens first to float before delegating, so ints above 2^24 can round during that
     * conversion.
     */
    public static float computeRatio(int first, float second, float base, float divisor) {
        return computeRatio((float) first, second, base, divisor);
    }

    /** A new statistics record with the screen-side names (userType, ...), for the greeting. */
    public static app.main.core.stat.StatEvent newEvent(ChatEventTracker tracker) {
        // tracker is only checked for null. The returned record is new and empty and reads nothing
        // from tracker.
        Objects.requireNonNull(tracker);
        return new app.main.core.stat.StatEvent();
    }

    /**
     * A null tracker throws NullPointerException; otherwise a new empty BaseTrackData is returned
     * on every call.
     */
    public static BaseTrackData createTrackDataFromTracker(ChatEventTracker tracker) {
        Objects.requireNonNull(tracker);
        return new BaseTrackData();
    }

    /**
     * value is only tested for null, and name goes into the exception message. The returned record
     * carries neither string.
     */
    public static BaseTrackData createTrackDataChecked(String value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
        return new BaseTrackData();
    }

    /**
     * Finishes the current field by attaching a Protobuf annotation instance that AtProtobuf
     * builds from tag (the field number) and encoding, then calling build(). The built
     * FieldDescriptor is not returned; instead a new builder for nextName comes back, so
     * descriptor lists can be written as one chained call per field.
     */
    public static FieldDescriptor.Builder addPropertyT0Field(int tag, Protobuf.IntEncoding encoding, FieldDescriptor.Builder builder, String nextName) {
        builder.withProperty(AtProtobuf.builder().tag(tag).intEncoding(encoding).build()).build();
        return FieldDescriptor.builder(nextName);
    }

    /**
     * Same body as addPropertyT0Field: finish the current builder, return a builder for nextName.
     */
    public static FieldDescriptor.Builder addPropertyVfField(int tag, Protobuf.IntEncoding encoding, FieldDescriptor.Builder builder, String nextName) {
        builder.withProperty(AtProtobuf.builder().tag(tag).intEncoding(encoding).build()).build();
        return FieldDescriptor.builder(nextName);
    }

    /**
     * Same body as addPropertyT0Field.
     */
    public static FieldDescriptor.Builder addPropertyOcField(int tag, Protobuf.IntEncoding encoding, FieldDescriptor.Builder builder, String nextName) {
        builder.withProperty(AtProtobuf.builder().tag(tag).intEncoding(encoding).build()).build();
        return FieldDescriptor.builder(nextName);
    }

    /**
     * ("w=", 3, "px") gives a builder holding "w=3px", still open for further appends.
     */
    public static StringBuilder newBuilderStrIntStr(String first, int value, String second) {
        return new StringBuilder().append(first).append(value).append(second);
    }

    /**
     * ("(", 3, ",", 4, ")") gives "(3,4)"; both ints are appended as decimal digits.
     */
    public static StringBuilder newBuilderStrIntStrIntStr(String first, int firstValue, String second, int secondValue, String third) {
        return new StringBuilder().append(first).append(firstValue).append(second).append(secondValue).append(third);
    }

    public static StringBuilder newBuilderStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderThreeStr(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * String.valueOf turns a null text into "null", so null with extra 1 gives 5 instead of
     * throwing, and "abc" with 2 gives 5.
     */
    public static int lengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    public static StringBuilder newBuilderFiveStr(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * put replaces any column already stored under name. The returned set is new and empty; its
     * capacity is a sizing hint, and a negative capacity throws IllegalArgumentException.
     */
    public static HashSet putColumnAndCreateSet(HashMap columns, String name, TableInfo.Column column, int capacity) {
        columns.put(name, column);
        return new HashSet<>(capacity);
    }

    /**
     * Throws when context is null, naming name in the message. Otherwise it returns a new empty
     * map that iterates in insertion order; context is not stored.
     */
    public static LinkedHashMap newLinkedHashMap(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, name);
        return new LinkedHashMap<>();
    }

    /**
     * Replaces the wheel's adapter on each call with one built from minValue and maxValue, so any
     * earlier adapter and its range are dropped.
     */
    public static void setWheelAdapter(int minValue, int maxValue, WheelView wheelView) {
        wheelView.setAdapter(new NumericWheelAdapter(minValue, maxValue));
    }

    /**
     * Attaches tag and encoding and builds the descriptor, but returns nothing. Unlike the
     * ...Field helpers, it hands back no builder for a next field, so it suits the last field of a
     * chain.
     */
    public static void withPropertyVf(int tag, Protobuf.IntEncoding encoding, FieldDescriptor.Builder builder) {
        builder.withProperty(AtProtobuf.builder().tag(tag).intEncoding(encoding).build()).build();
    }

    /**
     * Same body as withPropertyVf.
     */
    public static void withPropertyHz(int tag, Protobuf.IntEncoding encoding, FieldDescriptor.Builder builder) {
        builder.withProperty(AtProtobuf.builder().tag(tag).intEncoding(encoding).build()).build();
    }

    /**
     * Sets only the tag, so the annotation keeps AtProtobuf's default integer encoding. The built
     * descriptor is returned instead of a next builder.
     */
    public static FieldDescriptor withTagField(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    /**
     * Same body as withPropertyVf.
     */
    public static void withPropertyT0(int tag, Protobuf.IntEncoding encoding, FieldDescriptor.Builder builder) {
        builder.withProperty(AtProtobuf.builder().tag(tag).intEncoding(encoding).build()).build();
    }

    /**
     * key is boxed to Integer before the lookup, so a map keyed by Long or String never matches
     * it. A missing key and a key mapped to null both end in the checkNotNull exception.
     */
    public static Object getNonNullFromMap(int key, Map map) {
        Object value = map.get(key);
        Intrinsics.checkNotNull(value);
        return value;
    }

    /**
     * Same body as withPropertyVf.
     */
    public static void withPropertyOc(int tag, Protobuf.IntEncoding encoding, FieldDescriptor.Builder builder) {
        builder.withProperty(AtProtobuf.builder().tag(tag).intEncoding(encoding).build()).build();
    }

    /**
     * The animator is checked first, with name in the message. A null animated value then throws
     * NullPointerException carrying message.
     */
    public static Object getAnimatedValueNonNull(ValueAnimator animator, String name, String message) {
        Intrinsics.checkNotNullParameter(animator, name);
        Object animatedValue = animator.getAnimatedValue();
        Objects.requireNonNull(animatedValue, message);
        return animatedValue;
    }

    /**
     * capacity only presizes the builder. The warning text is prefix followed by the decimal
     * value: "retry " and 3 log "retry 3" under tag.
     */
    public static void logWarn(int capacity, String prefix, int value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    /**
     * type and size are not read. The lookup is list.get(index), which throws
     * IndexOutOfBoundsException for an index outside 0 to size - 1.
     */
    public static Object getListItem(Enum<?> type, int size, List list, int index) {
        return list.get(index);
    }

    /**
     * Values are boxed to Integer and stored in the order given. If two keys are equal the later
     * value wins, so a firstKey equal to thirdKey ends up holding thirdValue.
     */
    public static void putFourEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    public static String buildString3(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    /**
     * Wrapping int arithmetic in the usual hash-combining shape: "a" has hashCode 97, so hash 0
     * and multiplier 31 give (97 + 0) * 31 = 3007. Overflow wraps silently, and a null text throws
     * NullPointerException.
     */
    public static int hashMix(String text, int hash, int multiplier) {
        return (text.hashCode() + hash) * multiplier;
    }

    /**
     * (16, "size ", 3, "x", 4) returns "size 3x4"; capacity only presizes the builder.
     */
    public static String buildString5(int capacity, String prefix, int firstValue, String separator, int secondValue) {
        return new StringBuilder(capacity).append(prefix).append(firstValue).append(separator).append(secondValue).toString();
    }

    /**
     * Throws when context is null, naming name. The call returns nothing and keeps no reference to
     * context.
     */
    public static void newMapWithCheck(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, name);
        new LinkedHashMap();
    }

    /**
     * ("took ", 250L, "ms") returns "took 250ms"; the long is written in decimal without grouping.
     */
    public static String buildStringLong(int capacity, String prefix, long value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    /**
     * context is checked before otherContext, so when both are null the exception names
     * contextName.
     */
    public static void newMapTwoChecks(Context context, String contextName, Context otherContext, String otherName) {
        Intrinsics.checkNotNullParameter(context, contextName);
        Intrinsics.checkNotNullParameter(otherContext, otherName);
        new LinkedHashMap();
    }

    public static String buildString4(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /**
     * context is checked before attrs; the first null one throws and the second is not examined.
     */
    public static void newMapCheckAttrs(Context context, String contextName, AttributeSet attrs, String attrsName) {
        Intrinsics.checkNotNullParameter(context, contextName);
        Intrinsics.checkNotNullParameter(attrs, attrsName);
        new LinkedHashMap();
    }

    /**
     * Resources.getString throws Resources.NotFoundException for an unknown resId, so the null
     * check only guards the returned value.
     */
    public static String getStringResource(Context context, int resId, String message) {
        String string = context.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, message);
        return string;
    }

    /**
     * Max width is width minus the pixel count deviceInfo.dpToPx returns for dp in source's
     * context. If that were 48 for a width of 1080, target's max width becomes 1032. source and
     * target may be different views.
     */
    public static void setMaxWidthFromContext(TextView source, String message, DeviceInfo.Companion deviceInfo, float dp, int width, TextView target) {
        Context context = source.getContext();
        Intrinsics.checkNotNullExpressionValue(context, message);
        target.setMaxWidth(width - deviceInfo.dpToPx(context, dp));
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        // Each part uses toString, so a RecyclerView without an adapter or layout manager shows
        // "adapter:null" or "layout:null". The text starts with a space, follows whatever the
        // builder already holds, and the whole builder is returned.
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    /**
     * The color comes from the activity's Resources through the one-argument getColor, which
     * resolves no theme attributes. A missing id throws Resources.NotFoundException.
     */
    public static void setTextColorRes(LikeNewSkinLoginMMainActivity activity, int colorRes, TextView textView) {
        textView.setTextColor(activity.getResources().getColor(colorRes));
    }

    /**
     * Multiplies before dividing so integer truncation happens once: 7, 3, 2 and 1 give 21 / 2 =
     * 10, plus 1 = 11. Division truncates toward zero, a zero divisor throws ArithmeticException,
     * and a large product can overflow.
     */
    public static int computeScaled(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    public static void logInfoConcat(String prefix, int value, char separator, String suffix, String tag) {
        // The expression starts from a String, so separator is joined as a character: ("code ",
        // 404, ':', "fail") logs "code 404:fail", not a number for the colon.
        LogPrinter.Companion.logInfo(tag, prefix + value + separator + suffix);
    }

    /**
     * accessor.getInstance() is read on each call, so the result follows the current instance. The
     * sum uses Java's + rules for getGender2's return type before String.valueOf turns it into
     * text.
     */
    public static String valueOfPlus(UserShowInfo.ProfileAccessor accessor, int offset) {
        return String.valueOf(accessor.getInstance().getGender2() + offset);
    }

    /** The same value under the name the conversation list uses. */
    public static String trackValue(UserShowInfo.ProfileAccessor accessor, int offset) {
        return valueOfPlus(accessor, offset);
    }

    /** The same value under the names the decoration and broadcast screens use. */
    public static String getStatistics(UserShowInfo.ProfileAccessor accessor, int offset) {
        return valueOfPlus(accessor, offset);
    }

    /** The same value under the name the gems screen's banner uses. */
    public static String userTag(UserShowInfo.ProfileAccessor accessor, int offset) {
        return valueOfPlus(accessor, offset);
    }

    /**
     * Forwards to valueOfPlus, so any change there changes this result as well.
     */
    public static String toParams(UserShowInfo.ProfileAccessor accessor, int offset) {
        return valueOfPlus(accessor, offset);
    }

    public static void logDebug(String prefix, int value, String tag) {
        // Logs at debug level through android.util.Log; "n=" and 4 log "n=4" under tag.
        Log.d(tag, prefix + value);
    }

    /**
     * Delegates to logAppendInt, so the builder keeps the appended value after logging.
     */
    public static void appendIntAndLog(StringBuilder builder, int value, String tag) { logAppendInt(builder, value, tag); }

    /**
     * The simple name is written twice around first: Foo.class with "(" and ")" yields "Foo(Foo)"
     * after whatever the builder held.
     */
    public static String appendSimpleNames(Class type, StringBuilder builder, String first, String second) {
        builder.append(type.getSimpleName());
        builder.append(first);
        builder.append(type.getSimpleName());
        builder.append(second);
        return builder.toString();
    }

    public static void logInfoPair(String prefix, int value, String tag) {
        LogPrinter.Companion.logInfo(tag, prefix + value);
    }

    /**
     * A char joined to a String is added as a character: "ab" and 'c' give "abc".
     */
    public static String concatChar(String prefix, char suffix) {
        return prefix + suffix;
    }

    /**
     * Evaluation runs left to right from a String, so value becomes decimal digits: ("err ", 5, ":
     * ", "timeout") logs "err 5: timeout".
     */
    public static void logInfoFour(String prefix, int value, String second, String third, String tag) {
        LogPrinter.Companion.logInfo(tag, prefix + value + second + third);
    }

    /**
     * Maps value from a range starting at start onto one starting at offset: value 5, start 2,
     * scale 10 and offset 1 give (5 - 2) * 10 + 1 = 31.
     */
    public static float linearInterpolate(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    /**
     * Checks run in order, and the first null throws naming its own parameter name; later values
     * are not examined.
     */
    public static void checkThreePairs(String first, String firstName, String second, String secondName, String third, String thirdName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        Intrinsics.checkNotNullParameter(third, thirdName);
    }

    public static ChatContentListViewHolder setParamsAndCreateViewHolder(View view, RecyclerView.LayoutParams params, ChatAdapter adapter, int viewType, View itemView) {
        // Only view receives params; the holder is built on itemView, which is a separate
        // argument.
        view.setLayoutParams(params);
        return new ChatContentListViewHolder(adapter, viewType, itemView);
    }

    public static FieldDescriptor.Builder addPropertyHzField(int tag, Protobuf.IntEncoding encoding, FieldDescriptor.Builder builder, String nextName) {
        builder.withProperty(AtProtobuf.builder().tag(tag).intEncoding(encoding).build()).build();
        return FieldDescriptor.builder(nextName);
    }

    /**
     * Returns the exception rather than throwing it, so the caller must throw. The message is
     * message followed by value, for example "bad size " and 7 give "bad size 7", and
     * createForMalformedContainer marks the content as a malformed container.
     */
    public static ParserException createF2Error(int capacity, String message, int value, Throwable cause) {
        return ParserException.createForMalformedContainer(new StringBuilder(capacity).append(message).append(value).toString(), cause);
    }

    /**
     * floatToIntBits maps every NaN to one bit pattern, while 0.0f and -0.0f give different bits
     * and so different hashes. Overflow wraps.
     */
    public static int hashFloat(float value, int hash, int multiplier) {
        return (Float.floatToIntBits(value) + hash) * multiplier;
    }

    /**
     * parent is only null-checked and used for its Context. With attachToRoot false, root only
     * provides layout params and the inflated view is returned; with true, root is returned.
     */
    public static View inflateWithCheck(ViewGroup parent, String name, int layoutId, ViewGroup root, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(parent, name);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * first is checked before second; the returned record holds neither value.
     */
    public static BaseTrackData createTrackDataWithTwoChecks(String first, String firstName, String second, String secondName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        return new BaseTrackData();
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Both margins come from deviceInfo.dpToPx on parent's context, start first, and the context
     * is read again for the return value. If dpToPx gave 16 and 8 px, params gets marginStart 16
     * and marginEnd 8.
     */
    public static Context applyMarginsFromContext(ViewGroup parent, String startMessage, DeviceInfo.Companion deviceInfo, float startDp, RecyclerView.LayoutParams params, String endMessage, float endDp) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, startMessage);
        params.setMarginStart(deviceInfo.dpToPx(context, startDp));
        Context endContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(endContext, endMessage);
        params.setMarginEnd(deviceInfo.dpToPx(endContext, endDp));
        return parent.getContext();
    }

    /**
     * ("page ", 2, "/") gives "page 2/".
     */
    public static String concatStrIntStr(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Same ordered checks as checkThreePairs, extended to four values.
     */
    public static void checkFourPairs(String first, String firstName, String second, String secondName, String third, String thirdName, String fourth, String fourthName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        Intrinsics.checkNotNullParameter(third, thirdName);
        Intrinsics.checkNotNullParameter(fourth, fourthName);
    }

    /**
     * ("v", 1, ".", 2) gives "v1.2".
     */
    public static String concatStrIntStrInt(String prefix, int firstValue, String separator, int secondValue) {
        return prefix + firstValue + separator + secondValue;
    }

    /**
     * Both values are passed to Intrinsics.checkNotNull before target.add is called.
     */
    public static void checkAndSend(String first, String second, Headers.Builder target, String name, String value) {
        // first and second are only null-checked and are not sent. The header added is name with
        // value, and Headers.Builder.add throws IllegalArgumentException for names or values with
        // characters not allowed in HTTP headers.
        Intrinsics.checkNotNull(first);
        Intrinsics.checkNotNull(second);
        target.add(name, value);
    }

    /**
     * ("row ", 3, " of ", 10, ".") gives "row 3 of 10.".
     */
    public static String concatFive(String prefix, int firstValue, String separator, int secondValue, String suffix) {
        return prefix + firstValue + separator + secondValue + suffix;
    }

    /**
     * The builder keeps the value after logging, so two calls with 1 on an empty builder log "1"
     * and then "11".
     */
    public static void logAppendInt(StringBuilder builder, int value, String tag) {
        builder.append(value);
        LogPrinter.Companion.logInfo(tag, builder.toString());
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * Like logAppendInt, but suffix is appended after the value before logging.
     */
    public static void logAppendIntStr(StringBuilder builder, int value, String suffix, String tag) {
        builder.append(value);
        builder.append(suffix);
        LogPrinter.Companion.logInfo(tag, builder.toString());
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     * A null Integer appends "null" rather than throwing.
     */
    public static void logAppendInteger(StringBuilder builder, Integer value, String tag) {
        builder.append(value);
        LogPrinter.Companion.logInfo(tag, builder.toString());
    }

    /**
     * The text contains the fragment's toString, which shows its class and identity, between
     * prefix and suffix.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static void logAppendStr(StringBuilder builder, String value, String tag) {
        builder.append(value);
        LogPrinter.Companion.logInfo(tag, builder.toString());
    }

    /**
     * Long.hashCode folds the high 32 bits onto the low 32: 1L << 32 hashes to 1, so with hash 0
     * and multiplier 31 the result is 31.
     */
    public static int hashLong(long value, int hash, int multiplier) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static void appendThreeToBuilder(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * Both tables are rendered through their toString, so the message lists each table's columns,
     * foreign keys and indices as TableInfo prints them.
     */
    public static String concatTableInfos(String prefix, TableInfo expected, String separator, TableInfo found) {
        return prefix + expected + separator + found;
    }

    public static void appendFourToBuilder(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static void logAppendBool(StringBuilder builder, boolean value, String tag) {
        builder.append(value);
        LogPrinter.Companion.logInfo(tag, builder.toString());
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Only the list size is appended, so a three-item list adds "3"; a null list throws before
     * anything is logged.
     */
    public static void logAppendListSize(ArrayList list, StringBuilder builder, String tag) {
        builder.append(list.size());
        LogPrinter.Companion.logInfo(tag, builder.toString());
    }

    // The other names callers use for the helpers above; each does what the one it calls does.
    public static String userTrackValue(UserShowInfo.ProfileAccessor accessor, int offset) { return valueOfPlus(accessor, offset); }

    public static String userStatValue(UserShowInfo.ProfileAccessor accessor, int offset) { return valueOfPlus(accessor, offset); }

    public static String currentUser(UserShowInfo.ProfileAccessor accessor, int offset) { return valueOfPlus(accessor, offset); }

    public static String userIdOf(UserShowInfo.ProfileAccessor accessor, int offset) { return valueOfPlus(accessor, offset); }

    public static String statisticsOf(UserShowInfo.ProfileAccessor accessor, int offset) { return valueOfPlus(accessor, offset); }

    public static String trackUserInfo(UserShowInfo.ProfileAccessor accessor, int offset) { return valueOfPlus(accessor, offset); }

    public static String userGenderLabel(UserShowInfo.ProfileAccessor accessor, int offset) { return valueOfPlus(accessor, offset); }

    public static StringBuilder newBuilder(String first) { return newBuilderString(first); }

    public static StringBuilder newStringBuilder(String first) { return newBuilderString(first); }

    public static StringBuilder stringBuilderOf(String first) { return newBuilderString(first); }

    public static StringBuilder concatToBuilder(String first, String second, String third) { return newBuilderThreeStr(first, second, third); }

    public static StringBuilder concatIntToBuilder(String first, int value, String second) { return newBuilderStrIntStr(first, value, second); }

    /**
     * Forwards to createTrackDataChecked. The overload taking a ChatEventTracker is chosen by
     * argument count, not by type.
     */
    public static BaseTrackData newTrackData(String value, String name) { return createTrackDataChecked(value, name); }

    public static BaseTrackData createTrackData(String value, String name) { return createTrackDataChecked(value, name); }

    public static void trackEvent(BaseTrackData data) { app.chat.callback.ChatHelperKt.trackEvent(data); }

    public static BaseTrackData createTrackDataChecking(String value, String name) { return createTrackDataChecked(value, name); }

    public static BaseTrackData createTrackDataCheckingTwo(String first, String firstName, String second, String secondName) {
        return createTrackDataWithTwoChecks(first, firstName, second, secondName);
    }

    /**
     * Picked when one argument is passed; a null argument here only reaches the requireNonNull in
     * createTrackDataFromTracker.
     */
    public static BaseTrackData newTrackData(ChatEventTracker tracker) { return createTrackDataFromTracker(tracker); }

    public static BaseTrackData createTrackData(ChatEventTracker tracker) { return createTrackDataFromTracker(tracker); }

    public static HashSet putAndNewSet(HashMap columns, String name, TableInfo.Column column, int capacity) {
        return putColumnAndCreateSet(columns, name, column, capacity);
    }

    public static String concat(String prefix, TableInfo expected, String separator, TableInfo found) {
        return concatTableInfos(prefix, expected, separator, found);
    }

    /**
     * The two concat overloads differ in arity, so two String arguments always select this one.
     */
    public static String concat(String first, String second) { return concatStrings(first, second); }

    public static String buildMessage(String prefix, int value, String suffix) { return concatStrIntStr(prefix, value, suffix); }

    public static void appendThree(StringBuilder builder, String first, String second, String third) {
        appendThreeToBuilder(builder, first, second, third);
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        appendFourToBuilder(builder, first, second, third, fourth);
    }

    public static String appendToString(StringBuilder builder, String value, String suffix) { return appendStringString(builder, value, suffix); }

    /**
     * A primitive int argument with three parameters boxes to this Integer overload, because the
     * boolean and String overloads do not accept an int.
     */
    public static void appendAndLog(StringBuilder builder, Integer value, String tag) { logAppendInteger(builder, value, tag); }

    public static void appendAndLog(StringBuilder builder, String value, String tag) { logAppendStr(builder, value, tag); }

    /** Appends [value], then logs the text under [tag]. */
    public static void appendAndLog(StringBuilder builder, boolean value, String tag) {
        // A boolean argument selects this overload over the Integer and String ones; true appends
        // "true".
        builder.append(value);
        LogPrinter.Companion.logInfo(tag, builder.toString());
    }

    /** Appends [value] and [suffix], then logs the text under [tag]. */
    public static void appendAndLog(StringBuilder builder, int value, String suffix, String tag) {
        builder.append(value);
        builder.append(suffix);
        LogPrinter.Companion.logInfo(tag, builder.toString());
    }

    /**
     * Forwards to logAppendListSize, so only the size is appended and logged.
     */
    public static void appendListAndLog(ArrayList list, StringBuilder builder, String tag) { logAppendListSize(list, builder, tag); }

    /**
     * Returns exactly what hashMix returns for the same inputs, so hashes from hashMix,
     * combineHash and hashStep can be mixed.
     */
    public static int combineHash(String text, int hash, int multiplier) { return hashMix(text, hash, multiplier); }

    public static int hashStep(String text, int hash, int multiplier) { return hashMix(text, hash, multiplier); }

    public static boolean matchesConfig(FeatureRegistry registry, String value) { return matchesValue(registry, value); }

    public static void logCodeMessage(String prefix, int value, char separator, String suffix, String tag) {
        logInfoConcat(prefix, value, separator, suffix, tag);
    }

    public static void logWithCharSeparator(String prefix, int value, char separator, String suffix, String tag) {
        logInfoConcat(prefix, value, separator, suffix, tag);
    }

    public static void logJoined(String prefix, int value, char separator, String suffix, String tag) {
        logInfoConcat(prefix, value, separator, suffix, tag);
    }

    /**
     * A String third argument selects this logJoined; a char selects the one that forwards to
     * logInfoConcat.
     */
    public static void logJoined(String prefix, int value, String second, String third, String tag) {
        logInfoFour(prefix, value, second, third, tag);
    }

    public static void logWithTextSeparator(String prefix, int value, String second, String third, String tag) {
        logInfoFour(prefix, value, second, third, tag);
    }

    public static void logWithCode(String prefix, int value, String second, String third, String tag) {
        logInfoFour(prefix, value, second, third, tag);
    }

    public static void logMessage(String prefix, int value, String second, String third, String tag) {
        logInfoFour(prefix, value, second, third, tag);
    }

    public static void logCodeAndMessage(String prefix, int value, String second, String third, String tag) {
        logInfoFour(prefix, value, second, third, tag);
    }

    public static void logWithInt(String prefix, int value, String tag) { logInfoPair(prefix, value, tag); }

    public static View inflateLayout(ViewGroup parent, int layoutId, ViewGroup root) { return inflateView(parent, layoutId, root); }

    public static View inflate(ViewGroup parent, String name, int layoutId, ViewGroup root, boolean attachToRoot) {
        return inflateWithCheck(parent, name, layoutId, root, attachToRoot);
    }

    public static View inflateChecked(ViewGroup parent, String name, int layoutId, ViewGroup root, boolean attachToRoot) {
        return inflateWithCheck(parent, name, layoutId, root, attachToRoot);
    }

    /**
     * The only effect is the two null checks, with context checked first.
     */
    public static void checkParamsNotNull(Context context, String contextName, Context otherContext, String otherName) {
        newMapTwoChecks(context, contextName, otherContext, otherName);
    }

    public static LinkedHashMap newViewCache(Context context, String name) { return newLinkedHashMap(context, name); }

    /**
     * A null second argument makes calls to addPropertyField or withProperty fail to compile,
     * because the IntEncoding, EncodingPolicy and EncodingMode overloads all accept it; cast the
     * null to choose one.
     */
    public static FieldDescriptor.Builder addPropertyField(int tag, Protobuf.IntEncoding encoding, FieldDescriptor.Builder builder, String nextName) {
        return addPropertyT0Field(tag, encoding, builder, nextName);
    }

    public static void buildPropertyField(int tag, Protobuf.IntEncoding encoding, FieldDescriptor.Builder builder) {
        withPropertyT0(tag, encoding, builder);
    }

    // Same chaining for the in-tree protobuf encoders: EncodingPolicy fields carry the library's
    // @Protobuf property (PropertyConfig), EncodingMode fields the ProtoTag that ProtobufWriter reads.
    public static FieldDescriptor.Builder buildTaggedThenNext(int tag, encoding.protobuf.EncodingPolicy policy, FieldDescriptor.Builder builder, String nextName) {
        // Builds the current field first, then starts the next builder, the same order as
        // addPropertyT0Field.
        buildTagged(tag, policy, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static void buildTagged(int tag, encoding.protobuf.EncodingPolicy policy, FieldDescriptor.Builder builder) {
        // The built descriptor is not returned; only the builder's side of the call remains.
        builder.withProperty(new encoding.protobuf.PropertyConfig(tag, policy)).build();
    }

    public static FieldDescriptor.Builder addPropertyField(int tag, encoding.protobuf.EncodingPolicy policy, FieldDescriptor.Builder builder, String nextName) {
        return buildTaggedThenNext(tag, policy, builder, nextName);
    }

    public static void withProperty(int tag, encoding.protobuf.EncodingPolicy policy, FieldDescriptor.Builder builder) {
        buildTagged(tag, policy, builder);
    }

    public static FieldDescriptor.Builder addPropertyField(int tag, encoding.protobuf.EncodingMode mode, FieldDescriptor.Builder builder, String nextName) {
        // Finishes the current field with a ProtoTag and returns a fresh builder for nextName.
        withProperty(tag, mode, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static void withProperty(int tag, encoding.protobuf.EncodingMode mode, FieldDescriptor.Builder builder) {
        builder.withProperty(new encoding.protobuf.ProtoTag(tag, mode)).build();
    }
    /** valueOfPlus under the names the chat and greeting screens use. */
    public static String genderStatistic(UserShowInfo.ProfileAccessor accessor, int offset) { return valueOfPlus(accessor, offset); }

    public static String describeUser(UserShowInfo.ProfileAccessor accessor, int offset) { return valueOfPlus(accessor, offset); }

    public static String userTagOf(UserShowInfo.ProfileAccessor accessor, int offset) { return valueOfPlus(accessor, offset); }

    public static String statisticsValue(UserShowInfo.ProfileAccessor accessor, int offset) { return valueOfPlus(accessor, offset); }

    /** The wallet post under the name the greeting uses. */
    public static void postWalletChanged(EventBus target) {
        registerNoticeMarker(target);
    }

    /** Logs prefix, value, separator and message as one line under tag. */
    public static void logAppendInteger(String prefix, int value, char separator, String message, String tag) {
        // Overloads logAppendInteger(StringBuilder, Integer, String) by arity. This one changes no
        // builder, and separator is joined as a character: ("code ", 7, '=', "ok") logs "code
        // 7=ok".
        LogPrinter.Companion.logInfo(tag, prefix + value + separator + message);
    }
}
