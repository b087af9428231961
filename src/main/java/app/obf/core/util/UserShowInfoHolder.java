/*
 * Mutable holder whose showInfo and level both start null until set.
 */
package app.obf.core.util;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

public final class UserShowInfoHolder {
    public MeetUserShoowInfo showInfo;
    public Integer level;
}
