package app.chat.ui;

import app.util.PrefDelegate;

import i.u.oo.j_2;
import i.u.oo.w;
import i.z.f_2;

import java.util.ArrayList;
import java.util.Objects;

public final class ReportRecordStore {
    public static final f_2<Object>[] reportRecordJson;
    public static final ReportRecordStore INSTANCE;
    public static final PrefDelegate reportRecordStorage;
    /**
     * Shared mutable flag. It starts false and is not reset here.
     */
    public static boolean reported;
    /**
     * Process-wide list that starts empty. Nothing in this initializer fills it from the stored
     * preference.
     */
    public static final ArrayList<ReportRecord> records;

    static {
        f_2[] kProps = new f_2[1];
        kProps[0] = new j_2(ReportRecordStore.class, "reportRecordJson", "getReportRecordJson()Ljava/lang/String;", 0);
        Objects.requireNonNull(w.o);
        reportRecordJson = kProps;
        INSTANCE = new ReportRecordStore();
        reportRecordStorage = new PrefDelegate("FunMe_KEY_REPORT_RECORD", "");
        records = new ArrayList<>();
    }
}
