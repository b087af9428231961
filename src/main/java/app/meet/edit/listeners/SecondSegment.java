/*
 * Shared lazy initializer returning the text after the first "/" of the whunit2 setting.
 * RangeSelectDialog shows it as the unit label for range type 2.
 */
package app.meet.edit.listeners;

import app.settings.UserSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// Part after the "/" of the unit setting
public final class SecondSegment extends Lambda<String> implements Function0<String> {
    public static final SecondSegment INSTANCE = new SecondSegment();

    public SecondSegment() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public String invoke() {
        String whunit2 = UserSettings.companion.getInstance().getWhunit2();
        // A null setting throws a NullPointerException here.
        Intrinsics.checkNotNull(whunit2);
        // Needs at least one "/": with none, split yields a single element and get(1) throws
        // IndexOutOfBoundsException. "x/y" gives "y", and "x/y/z" also gives "y".
        return (String) StringsKt.split(whunit2, new String[]{"/"}, false, 0).get(1);
    }
}
