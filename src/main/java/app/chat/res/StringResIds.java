/*
 * Holds fourteen int constants, each equal to the id of the same name in the app's generated
 * R.string: twelve month labels, followed by one label for the present moment and one for the
 * previous day.
 */
package app.chat.res;

import com.funme.lite.R;

/**
 * Ids of the strings the chat time labels use.
 */
public final class StringResIds {
    /**
     * The months are listed in calendar order, January through December.
     */
    public static final int im_jan = R.string.im_jan;
    public static final int im_feb = R.string.im_feb;
    public static final int im_mar = R.string.im_mar;
    public static final int im_apr = R.string.im_apr;
    public static final int im_may = R.string.im_may;
    public static final int im_june = R.string.im_june;
    public static final int im_july = R.string.im_july;
    public static final int im_aug = R.string.im_aug;
    public static final int im_sept = R.string.im_sept;
    public static final int im_oct = R.string.im_oct;
    public static final int im_nov = R.string.im_nov;
    public static final int im_dec = R.string.im_dec;
    public static final int im_now = R.string.im_now;
    public static final int im_yesterday = R.string.im_yesterday;
}
