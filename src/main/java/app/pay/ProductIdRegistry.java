/*
 * Holds fixed product id tables built once in a static initializer and reached through static
 * fields.
 */
package app.pay;

public final class ProductIdRegistry {
    public static final ProductIdRegistry INSTANCE = new ProductIdRegistry();

    public static final String[] allProductIds;

    public static final String[] promoIds;

    static {
        String[] strArr = {"com.funme.lite.two2", "com.funme.lite.two3", "com.funme.lite.two4", "com.funme.lite.two5", "com.funme.lite.two6"};
        promoIds = strArr;
        // The 19 slots are laid out as follows: indices 0 to 7 hold individual ids, 8 to 12 a copy
        // of the five promoIds, 13 one promotion id, 14 to 17 four gift ids, and 18 the
        // first-purchase id.
        String[] strArr2 = new String[19];
        strArr2[0] = "com.funme.lite.three";
        strArr2[1] = "com.funme.lite.four";
        strArr2[2] = "com.funme.lite.t1.1";
        strArr2[3] = "com.funme.lite.t1.2";
        strArr2[4] = "com.funme.lite.five";
        strArr2[5] = "com.funme.lite.six";
        strArr2[6] = "com.funme.lite.seven";
        strArr2[7] = "com.funme.lite.five2";
        // Copies promoIds into slots 8 to 12, so both arrays hold the same five values; the count
        // 5 must match the length of promoIds.
        System.arraycopy(strArr, 0, strArr2, 8, 5);
        strArr2[13] = "com.funme.lite.promote1";
        strArr2[14] = "com.funme.lite.gift1";
        strArr2[15] = "com.funme.lite.gift2";
        strArr2[16] = "com.funme.lite.gift3";
        strArr2[17] = "com.funme.lite.gift4";
        strArr2[18] = "com.funme.lite.first";
        allProductIds = strArr2;
    }
}
