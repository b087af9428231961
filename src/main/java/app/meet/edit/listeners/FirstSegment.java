/*
 * Shared lazy initializer that reads the user's whunit2 setting and returns the text before its
 * first "/". RangeSelectDialog shows that text as the unit label for range type 1.
 */
package app.meet.edit.listeners;

import app.settings.UserSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// Part before the "/" of the unit setting
public final class FirstSegment extends Lambda<String> implements Function0<String> {
    public static final FirstSegment INSTANCE = new FirstSegment();

    public FirstSegment() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public String invoke() {
        String whunit2 = UserSettings.companion.getInstance().getWhunit2();
        // A null setting throws a NullPointerException here, at the first access of the lazy
        // value.
        Intrinsics.checkNotNull(whunit2);
        // A limit of 0 means no limit on splits. "x/y" gives "x", and a value with no "/" is
        // returned whole.
        return (String) StringsKt.split(whunit2, new String[]{"/"}, false, 0).get(0);
    }
}
