package com.melvalia.xmeet.bean;

import androidx.annotation.StringRes;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.common.view.CommonHelpers;

import kotlin.text.Charsets;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Static helpers that turn numeric interest, character and constellation codes into labels from
 * string resources, and labels back into codes. Reverse lookups check their input against labels
 * read at call time, so that input should come from these same lists.
 */
public final class LikeDataExtKt {

    // Interest codes, grouped by thousands, mapped to their labels
    private static final Map<Integer, String> INTEREST_MAP() {
        // Built afresh on every call: 92 entries, each a resource read, so a loop should fetch the
        // map or list once. A code is its thousand block plus an index, e.g. 8003 is entry 3 of
        // the 8000 block, which picks its group in interListWithTag.
        return MapsKt.mapOf(
                new Pair<>(4000, getString(R.string.ct)),
                new Pair<>(4001, getString(R.string.m)),
                new Pair<>(4002, getString(R.string.am)),
                new Pair<>(4003, getString(R.string.cn)),
                new Pair<>(4004, getString(R.string.cx)),
                new Pair<>(4005, getString(R.string.ck)),
                new Pair<>(4006, getString(R.string.r)),
                new Pair<>(4007, getString(R.string.q)),
                new Pair<>(4008, getString(R.string.j)),
                new Pair<>(4009, getString(R.string.ba)),
                new Pair<>(4010, getString(R.string.cd)),
                new Pair<>(4011, getString(R.string.cv)),
                new Pair<>(4012, getString(R.string.ay)),
                new Pair<>(4013, getString(R.string.l)),
                new Pair<>(4014, getString(R.string.cb)),
                new Pair<>(4015, getString(R.string.h)),
                new Pair<>(5000, getString(R.string.cf)),
                new Pair<>(5001, getString(R.string.a5)),
                new Pair<>(5002, getString(R.string.cw)),
                new Pair<>(5003, getString(R.string.az)),
                new Pair<>(5004, getString(R.string.ca)),
                new Pair<>(5005, getString(R.string.c)),
                new Pair<>(5006, getString(R.string.e)),
                new Pair<>(5007, getString(R.string.d0)),
                new Pair<>(5008, getString(R.string.ab)),
                new Pair<>(5009, getString(R.string.z)),
                new Pair<>(5010, getString(R.string.cy)),
                new Pair<>(6000, getString(R.string.ax)),
                new Pair<>(6001, getString(R.string.ae)),
                new Pair<>(6002, getString(R.string.bf)),
                new Pair<>(6003, getString(R.string.bq)),
                new Pair<>(6004, getString(R.string.bx)),
                new Pair<>(7000, getString(R.string.a2)),
                new Pair<>(7001, getString(R.string.c1)),
                new Pair<>(7002, getString(R.string.b_)),
                new Pair<>(7003, getString(R.string.c8)),
                new Pair<>(7004, getString(R.string.c9)),
                new Pair<>(7005, getString(R.string.a7)),
                new Pair<>(7006, getString(R.string.c3)),
                new Pair<>(7007, getString(R.string.bh)),
                new Pair<>(7008, getString(R.string.b)),
                new Pair<>(7009, getString(R.string.af)),
                new Pair<>(7010, getString(R.string.ak)),
                new Pair<>(8000, getString(R.string.cg)),
                new Pair<>(8001, getString(R.string.c0)),
                new Pair<>(8002, getString(R.string.u)),
                new Pair<>(8003, getString(R.string.aq)),
                new Pair<>(8004, getString(R.string.v)),
                new Pair<>(8005, getString(R.string.ce)),
                new Pair<>(8006, getString(R.string.b1)),
                new Pair<>(8007, getString(R.string.cr)),
                new Pair<>(8008, getString(R.string.ap)),
                new Pair<>(8009, getString(R.string.ao)),
                new Pair<>(8010, getString(R.string.b8)),
                new Pair<>(8011, getString(R.string.a1)),
                new Pair<>(8012, getString(R.string.b4)),
                new Pair<>(8013, getString(R.string.b9)),
                new Pair<>(8014, getString(R.string.cp)),
                new Pair<>(9000, getString(R.string.bn)),
                new Pair<>(9001, getString(R.string.p)),
                new Pair<>(9002, getString(R.string.bt)),
                new Pair<>(9003, getString(R.string.y)),
                new Pair<>(9004, getString(R.string.k)),
                new Pair<>(9005, getString(R.string.bz)),
                new Pair<>(9006, getString(R.string.at)),
                new Pair<>(9007, getString(R.string.cz)),
                new Pair<>(9008, getString(R.string.aj)),
                new Pair<>(9009, getString(R.string.a6)),
                new Pair<>(10000, getString(R.string.aw)),
                new Pair<>(10001, getString(R.string.ai)),
                new Pair<>(10002, getString(R.string.b0)),
                new Pair<>(10003, getString(R.string.o)),
                new Pair<>(10004, getString(R.string.c_)),
                new Pair<>(10005, getString(R.string.ch)),
                new Pair<>(10006, getString(R.string.x)),
                new Pair<>(10007, getString(R.string.a_)),
                new Pair<>(10008, getString(R.string.cj)),
                new Pair<>(10009, getString(R.string.cs)),
                new Pair<>(10010, getString(R.string.bj)),
                new Pair<>(10011, getString(R.string.by)),
                new Pair<>(10012, getString(R.string.cl)),
                new Pair<>(11000, getString(R.string.d1)),
                new Pair<>(11001, getString(R.string.s)),
                new Pair<>(11002, getString(R.string.cc)),
                new Pair<>(11003, getString(R.string.a0)),
                new Pair<>(11004, getString(R.string.d3)),
                new Pair<>(11005, getString(R.string.n)),
                new Pair<>(11006, getString(R.string.a3)),
                new Pair<>(11007, getString(R.string.aol)),
                new Pair<>(11008, getString(R.string.a4)),
                new Pair<>(11009, getString(R.string.bb)),
                new Pair<>(11010, getString(R.string.bi))
        );
    }

    // Character codes, grouped by thousands, mapped to their labels
    private static final Map<Integer, String> CHARACTER_MAP() {
        // Also rebuilt on every call, with 39 entries. Its 4000 and 5000 blocks reuse numbers from
        // the interest table with different string resources, so a bare code like 4001 means
        // nothing until you know which table it belongs to.
        return MapsKt.mapOf(
                new Pair<>(1000, getString(R.string.cm)),
                new Pair<>(1001, getString(R.string.i)),
                new Pair<>(1002, getString(R.string.bl)),
                new Pair<>(1003, getString(R.string.a8)),
                new Pair<>(1004, getString(R.string.a)),
                new Pair<>(1005, getString(R.string.av)),
                new Pair<>(2000, getString(R.string.ag)),
                new Pair<>(2001, getString(R.string.c2)),
                new Pair<>(2002, getString(R.string.a9)),
                new Pair<>(2003, getString(R.string.an)),
                new Pair<>(2004, getString(R.string.au)),
                new Pair<>(2005, getString(R.string.bg)),
                new Pair<>(2006, getString(R.string.ah)),
                new Pair<>(3000, getString(R.string.b6)),
                new Pair<>(3001, getString(R.string.d)),
                new Pair<>(3002, getString(R.string.f)),
                new Pair<>(3003, getString(R.string.w)),
                new Pair<>(3004, getString(R.string.b3)),
                new Pair<>(3005, getString(R.string.co)),
                new Pair<>(3006, getString(R.string.bv)),
                new Pair<>(3007, getString(R.string.cu)),
                new Pair<>(3008, getString(R.string.ar)),
                new Pair<>(3009, getString(R.string.as)),
                new Pair<>(3010, getString(R.string.b2)),
                new Pair<>(3011, getString(R.string.ad)),
                new Pair<>(4000, getString(R.string.ci)),
                new Pair<>(4001, getString(R.string.abj)),
                new Pair<>(4002, getString(R.string.t)),
                new Pair<>(4003, getString(R.string.aa)),
                new Pair<>(4004, getString(R.string.d2)),
                new Pair<>(4005, getString(R.string.amx)),
                new Pair<>(5000, getString(R.string.bp)),
                new Pair<>(5001, getString(R.string.bs)),
                new Pair<>(5002, getString(R.string.c6)),
                new Pair<>(5003, getString(R.string.bo)),
                new Pair<>(5004, getString(R.string.br)),
                new Pair<>(5005, getString(R.string.c5)),
                new Pair<>(5006, getString(R.string.d4)),
                new Pair<>(5007, getString(R.string.bc))
        );
    }

    /**
     * Order follows the map's iteration. interList applies the same filter, so codes and labels
     * pair up by index only while both calls iterate in the same order.
     */
    public static final List<Integer> interestCodeList() {
        ArrayList list = new ArrayList();
        for (Map.Entry<java.lang.Integer, java.lang.String> it : INTEREST_MAP().entrySet()) {
            int code = it.getKey().intValue();
            // Codes 3000-3999 are left out
            boolean inRange = 3000 <= code && code < 4000;
            if (!inRange) {
                Integer key = it.getKey();
                list.add(key);
            }
        }
        return list;
    }

    /**
     * Parallel to interestCodeList: the label at index n belongs to the code at index n, under the
     * ordering condition noted there.
     */
    public static final List<String> interList() {
        ArrayList list = new ArrayList();
        for (Map.Entry<java.lang.Integer, java.lang.String> it : INTEREST_MAP().entrySet()) {
            int code = it.getKey().intValue();
            // Codes 3000-3999 are left out
            boolean inRange = 3000 <= code && code < 4000;
            if (!inRange) {
                String value = it.getValue();
                list.add(value);
            }
        }
        return list;
    }

    /**
     * No filter here, so all 39 labels come back, in the same iteration order as
     * characterCodeList.
     */
    public static final List<String> characterList() {
        ArrayList list = new ArrayList();
        for (Map.Entry<java.lang.Integer, java.lang.String> it : CHARACTER_MAP().entrySet()) {
            String value = it.getValue();
            list.add(value);
        }
        return list;
    }

    /**
     * Index n here matches index n in characterList as long as both calls iterate the map in the
     * same order.
     */
    public static final List<Integer> characterCodeList() {
        ArrayList list = new ArrayList();
        for (Map.Entry<java.lang.Integer, java.lang.String> it : CHARACTER_MAP().entrySet()) {
            Integer key = it.getKey();
            list.add(key);
        }
        return list;
    }

    /**
     * Splits character labels into five groups by thousand block, each headed by its own resource
     * label. Groups come back in block order, 1000 to 5000, and labels within a group keep the
     * map's iteration order.
     */
    public static final List<FunStringLiistEntry> characterListWithTag() {
        FunStringLiistEntry group1000 = new FunStringLiistEntry(getString(R.string.j2), new ArrayList<>());
        FunStringLiistEntry group2000 = new FunStringLiistEntry(getString(R.string.g), new ArrayList<>());
        FunStringLiistEntry group3000 = new FunStringLiistEntry(getString(R.string.bw), new ArrayList<>());
        FunStringLiistEntry group4000 = new FunStringLiistEntry(getString(R.string.c7), new ArrayList<>());
        FunStringLiistEntry group5000 = new FunStringLiistEntry(getString(R.string.be), new ArrayList<>());

        Iterator<Map.Entry<java.lang.Integer, java.lang.String>> entries = CHARACTER_MAP().entrySet().iterator();
        while (true) {
            if (!entries.hasNext()) {
                // Reached only once the iterator is exhausted. All five groups are returned, even
                // one whose list stayed empty.
                return CollectionsKt.arrayListOf(new FunStringLiistEntry[]{group1000, group2000, group3000, group4000, group5000});
            }
            Map.Entry<java.lang.Integer, java.lang.String> entry = entries.next();
            int code = entry.getKey().intValue();
            // Ranges are half-open, so 2000 lands in the 2000 group, not the 1000 group. A code
            // outside 1000-5999 matches no branch and appears in no group.
            if (1000 <= code && code < 2000) {
                ((ArrayList) group1000.getValue()).add(entry.getValue());
            } else if (2000 <= code && code < 3000) {
                ((ArrayList) group2000.getValue()).add(entry.getValue());
            } else if (3000 <= code && code < 4000) {
                ((ArrayList) group3000.getValue()).add(entry.getValue());
            } else if (4000 <= code && code < 5000) {
                ((ArrayList) group4000.getValue()).add(entry.getValue());
            } else if (5000 <= code && code < 6000) {
                ((ArrayList) group5000.getValue()).add(entry.getValue());
            }
        }
    }

    /**
     * Same split for interest labels, across eight blocks from 4000 to 11999.
     */
    public static final List<FunStringLiistEntry> interListWithTag() {
        FunStringLiistEntry group4000 = new FunStringLiistEntry(getString(R.string.cq), new ArrayList<>());
        FunStringLiistEntry group5000 = new FunStringLiistEntry(getString(R.string.bk), new ArrayList<>());
        FunStringLiistEntry group6000 = new FunStringLiistEntry(getString(R.string.c4), new ArrayList<>());
        FunStringLiistEntry group7000 = new FunStringLiistEntry(getString(R.string.bm), new ArrayList<>());
        FunStringLiistEntry group8000 = new FunStringLiistEntry(getString(R.string.al), new ArrayList<>());
        FunStringLiistEntry group9000 = new FunStringLiistEntry(getString(R.string.b5), new ArrayList<>());
        FunStringLiistEntry group10000 = new FunStringLiistEntry(getString(R.string.bu), new ArrayList<>());
        FunStringLiistEntry group11000 = new FunStringLiistEntry(getString(R.string.ac), new ArrayList<>());

        Iterator<Map.Entry<java.lang.Integer, java.lang.String>> entries = INTEREST_MAP().entrySet().iterator();
        while (true) {
            if (!entries.hasNext()) {
                // Group order is 4000 to 8000, then 11000, then 9000 and 10000. Callers get this
                // list order, not the numeric order of the blocks.
                return CollectionsKt.arrayListOf(new FunStringLiistEntry[]{group4000, group5000, group6000, group7000, group8000, group11000, group9000, group10000});
            }
            Map.Entry<java.lang.Integer, java.lang.String> entry = entries.next();
            int code = entry.getKey().intValue();
            // A code outside 4000-11999, such as one from the 3000 block, joins no group.
            if (4000 <= code && code < 5000) {
                ((ArrayList) group4000.getValue()).add(entry.getValue());
            } else if (5000 <= code && code < 6000) {
                ((ArrayList) group5000.getValue()).add(entry.getValue());
            } else if (6000 <= code && code < 7000) {
                ((ArrayList) group6000.getValue()).add(entry.getValue());
            } else if (7000 <= code && code < 8000) {
                ((ArrayList) group7000.getValue()).add(entry.getValue());
            } else if (8000 <= code && code < 9000) {
                ((ArrayList) group8000.getValue()).add(entry.getValue());
            } else if (9000 <= code && code < 10000) {
                ((ArrayList) group9000.getValue()).add(entry.getValue());
            } else if (10000 <= code && code < 11000) {
                ((ArrayList) group10000.getValue()).add(entry.getValue());
            } else if (11000 <= code && code < 12000) {
                ((ArrayList) group11000.getValue()).add(entry.getValue());
            }
        }
    }

    /**
     * Read from the array resource on each call. A position in this array is the constellation
     * code used by toConstellation.
     */
    public static final String[] getConstellations() {
        return CommonHelpers.getStringArrayRes(BaseApplication.Companion, R.array.a, "BaseApplication.context.\u2026ay(R.array.constellation)");
    }

    /**
     * Returns the code of the first entry, in iteration order, whose label passes the check
     * against label, or 0 when none does. 0 is not a key in the table, so it marks "not found". If
     * two codes ever shared a label, the winner would depend on iteration order.
     */
    public static final int toInterestCode(String label) {
        int code;
        Iterator<Map.Entry<java.lang.Integer, java.lang.String>> entries = INTEREST_MAP().entrySet().iterator();
        while (true) {
            if (!entries.hasNext()) {
                code = 0;
                break;
            }
            Map.Entry<java.lang.Integer, java.lang.String> entry = entries.next();
            if (Intrinsics.areEqual(entry.getValue(), label)) {
                code = entry.getKey().intValue();
                break;
            }
        }
        return code;
    }

    /**
     * An unknown code, including the 0 from a failed toInterestCode, yields an empty string rather
     * than null.
     */
    public static final String toInterest(int code) {
        String label = INTEREST_MAP().get(Integer.valueOf(code));
        if (label == null) {
            label = "";
        }
        return label;
    }

    /**
     * Same contract as toInterestCode over the character table: the first matching code, or 0.
     */
    public static final int toCharacterCode(String label) {
        Iterator<Map.Entry<java.lang.Integer, java.lang.String>> entries = CHARACTER_MAP().entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<java.lang.Integer, java.lang.String> entry = entries.next();
            if (Intrinsics.areEqual(entry.getValue(), label)) {
                return entry.getKey().intValue();
            }
        }
        return 0;
    }

    /**
     * Returns an empty string for any code not in the character table.
     */
    public static final String toCharacter(int code) {
        String label = CHARACTER_MAP().get(Integer.valueOf(code));
        if (label == null) {
            label = "";
        }
        return label;
    }

    public static final int toConstellationCode(String name) {
        return kotlin.collections.ArraysKt.indexOf(getConstellations(), name);
    }

    /**
     * The code is an array index. With n entries, indices 0 to n-1 give a name and any other index
     * gives "unknown".
     */
    public static final String toConstellation(int code) {
        String[] constellations = getConstellations();
        return (code >= 0 && code <= constellations.length + -1) ? constellations[code] : "unknown";
    }

    /**
     * MD5 produces 16 bytes, so the result is always 32 upper-case hex characters, even for an
     * empty text.
     */
    public static final String md5(String text) throws NoSuchAlgorithmException, IOException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charsets.UTF_8));
        return hex(digest);
    }

    // Joins the bytes as two-digit upper-case hex with no separator
    public static final String hex(byte[] bytes) throws IOException {
        // Each byte goes through HexByteFormatter, so (byte) -1 appends "FF" and 10 appends "0A".
        // The array {10, -1} therefore yields "0AFF".
        Function1 formatter = HexByteFormatter.INSTANCE;
        // The empty prefix, separator and suffix add nothing, so an empty array yields an empty
        // string.
        StringBuilder builder = new StringBuilder();
        ((Appendable) builder).append((CharSequence) "");
        int count = 0;
        for (byte b : bytes) {
            if (++count > 1) {
                ((Appendable) builder).append((CharSequence) "");
            }
            if (formatter != null) {
                ((Appendable) builder).append((CharSequence) formatter.invoke(Byte.valueOf(b)));
            } else {
                ((Appendable) builder).append((CharSequence) String.valueOf(b));
            }
        }
        ((Appendable) builder).append((CharSequence) "");
        String s = builder.toString();
        Intrinsics.checkNotNullExpressionValue(s, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return s;
    }

    /**
     * Every label in this class is resolved at call time through BaseApplication's context.
     */
    private static final String getString(@StringRes int stringId) {
        String string = BaseApplication.Companion.getContext().getResources().getString(stringId);
        Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.context.\u2026urces.getString(stringId)");
        return string;
    }
}
