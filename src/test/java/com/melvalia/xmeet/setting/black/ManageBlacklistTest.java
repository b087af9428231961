/*
 * Adds a second account, Bob, to the signed-in user's blacklist on the local backend with a fixed
 * block time, opens Settings and then Blacklist, and checks that Bob's row shows that time. It
 * then unblocks him from the row and waits for both the screen's list and the server's set to be
 * empty. rowNamed finds the row by walking the view tree.
 */
package com.melvalia.xmeet.setting.black;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import localserver.BackendState;
import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * M3: the blacklist (Settings, Blacklist) lists the users I blocked, with when I blocked them;
 * Unblock takes one off on the server and the list.
 */
@RunWith(AppTestRunner.class)
public class ManageBlacklistTest {
    @Test
    public void blockedUserIsListedAndUnblocked() {
        int me = SignedIn.user("Ann", 1);
        BackendState state = LocalBackend.get().state;
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("nick_name", "Bob");
        profile.put("gender", 0);
        profile.put("birthday", "1994-02-03");
        int bob = state.register(state.createAccount("mobile", "+15550100999"), profile).userId;
        // Bob was blocked on 5 March 2024, 14:30:00 (the device's time zone).
        long blockedAt = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30, 0).getTimeInMillis();
        // Kept so that the last check looks in the same set that the backend's blacklist map holds
        // for this user.
        Set<Integer> blocked;
        synchronized (state) {
            blocked = state.blacklists.computeIfAbsent(me, k -> new LinkedHashSet<>());
            blocked.add(bob);
            state.blockTimes.computeIfAbsent(me, k -> new HashMap<>()).put(bob, blockedAt);
        }

        SignedIn.settings().findViewById(ViewIds.item_black).performClick();
        FunBlackListtActivity screen = SignedIn.open(FunBlackListtActivity.class);
        // A one-element array lets the lambda below hand the found row back out of the polling
        // loop.
        View[] row = new View[1];
        SignedIn.until(() -> (row[0] = rowNamed(screen.getWindow().getDecorView(), "Bob")) != null);
        assertEquals(1, screen.blackList.size());
        // The block time is expected as 2024-03-05 14:30:00 in the device's time zone, placed
        // inside the R.string.iy text.
        assertEquals(screen.getString(R.string.iy, "2024-03-05 14:30:00"), ((TextView) row[0].findViewById(R.id.aja)).getText().toString());

        // After this tap the test waits for the screen's list to empty and then for Bob to be gone
        // from the server's set.
        row[0].findViewById(R.id.ahk).performClick();
        SignedIn.until(screen.blackList::isEmpty);
        synchronized (state) {
            assertFalse("the server still holds Bob blocked", blocked.contains(bob));
        }
    }

    /** The blacklist row whose name shows this text, or null. */
    private static View rowNamed(View view, String name) {
        // Searches depth-first. A view with the id any whose text equals the name is taken as the
        // name label, and its grandparent is returned as the row. Children are searched in order
        // and the first match wins; null means no match anywhere below.
        if (view.getId() == R.id.any && name.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent().getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowNamed(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
