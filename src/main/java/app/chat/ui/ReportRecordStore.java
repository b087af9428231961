/*
 * Single process-wide holder for report state: an in-memory ArrayList of ReportRecord, a reported
 * flag, and a PrefDelegate stored under FunMe_KEY_REPORT_RECORD whose default is the empty string.
 * The static initializer creates all of them once, when the class loads.
 */
package app.chat.ui;

import app.util.PrefDelegate;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Objects;

public final class ReportRecordStore {
    public static final KProperty<Object>[] reportRecordJson;
    public static final ReportRecordStore INSTANCE;
    public static final PrefDelegate reportRecordStorage;
    public static boolean reported;
    public static final ArrayList<ReportRecord> records;

    static {
        KProperty[] kProps = new KProperty[1];
        // Kotlin reference to a mutable String property named reportRecordJson.
        kProps[0] = new MutablePropertyReference1Impl(ReportRecordStore.class, "reportRecordJson", "getReportRecordJson()Ljava/lang/String;", 0);
        Reflection.mutableProperty1((MutablePropertyReference1Impl) kProps[0]);
        reportRecordJson = kProps;
        INSTANCE = new ReportRecordStore();
        reportRecordStorage = new PrefDelegate("FunMe_KEY_REPORT_RECORD", "");
        records = new ArrayList<>();
    }
}
