package app.chat.util;

import com.melvalia.xmeet.bean.FunQuickTexttResponse;

import app.api.ApiService;
import app.util.PrefDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Holds quick-text lists and a stored user id read from preferences.
 */
public final class QuickTextStore {
    public static boolean isLoading;
    public static boolean isLoaded;
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final QuickTextStore INSTANCE;
    public static ArrayList<FunQuickTexttResponse> texts;
    public static ArrayList<FunQuickTexttResponse> quickTexts;
    /**
     * The user's own side's fetched phrases, which the greeting picks its text from: the same list
     * as quickTexts, which the quick-text request fills after the profile loads.
     */
    public static final ArrayList<FunQuickTexttResponse> fetchedQuickTexts;
    public static boolean quickTextsFetching;
    public static boolean quickTextsLoaded;
    public static final PrefDelegate userIdPref;
    private static final Lazy apiService$delegate;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        // Entry 0 of $$delegatedProperties is the userId property used by getUserId.
        kotlin.jvm.internal.PropertyReference1Impl propertyReference = new kotlin.jvm.internal.PropertyReference1Impl(QuickTextStore.class, "userId", "getUserId()I", 0);
        kotlin.jvm.internal.Reflection.property1(propertyReference);
        kPropertyArr[0] = propertyReference;
        $$delegatedProperties = kPropertyArr;
        INSTANCE = new QuickTextStore();
        texts = new ArrayList<>();
        quickTexts = new ArrayList<>();
        fetchedQuickTexts = quickTexts;
        // A missing preference reads as 0.
        userIdPref = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
        apiService$delegate = LazyKt.lazy(QuickTextStore$apiService$2.INSTANCE);
    }

    /**
     * The id of the other side's phrase (texts) whose content is s: a greeting received was picked
     * from its sender's own phrases. Returns 0 when nothing matches.
     */
    public final int findIdByText(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        for (FunQuickTexttResponse funQuickTexttResponse : texts) {
            if (Intrinsics.areEqual(funQuickTexttResponse.getContent(), s)) {
                return funQuickTexttResponse.getId();
            }
        }
        return 0;
    }

    public final ApiService getApiService() {
        return (ApiService) apiService$delegate.getValue();
    }

    /**
     * Null entries never match, so a list of nulls returns false for every id.
     */
    public final boolean containsId(ArrayList<Integer> list, int id) {
        for (Integer integer : list) {
            if (integer == null || integer.intValue() != id) {
                continue;
            }
            return true;
        }
        return false;
    }

    /** containsId under the name the greeting uses for a list of picked indexes. */
    public final boolean containsIndex(ArrayList<Integer> list, int index) {
        return containsId(list, index);
    }

    public final int getUserId() {
        return ((Number) userIdPref.getValue($$delegatedProperties[0])).intValue();
    }
}
