/*
 * Holds string constants that name currency and item kinds, such as dollar, diamond and chat_card;
 * the private constructor leaves INSTANCE as the only object.
 */
package com.melvalia.xmeet.bean;

public final class CurrencyType {

    public static final String BOOST = "boost_card";
    public static final String CHATCARD = "chat_card";
    public static final CurrencyType INSTANCE = new CurrencyType();

    private CurrencyType() {
    }

    public static final String DOLLAR = "dollar";
    public static final String DIAMOND = "diamond";
    public static final String GIFT = "Gift";
    public static final String PENDANT = "Pendant";
    public static final String VIPCARD = "vip_trial_card";
    public static final String INTEGRAL = "integral";

}
