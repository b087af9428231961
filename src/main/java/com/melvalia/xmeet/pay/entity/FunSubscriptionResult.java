/*
 * Holds one subscription purchase record as plain fields, each with a getter and setter, plus
 * three nested value types for a cancellation survey, a price change with its new price, and
 * introductory pricing. Nothing here computes or validates: codes stay raw ints, times stay raw
 * longs, and every accessor only reads or writes its own field. Instances come from the implicit
 * no-argument constructor with every number at zero, the flag false and every reference null. They
 * are then filled through setters, whose call order makes no difference.
 */
package com.melvalia.xmeet.pay.entity;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the JVM derives one from the class shape, so adding, removing
 * or retyping a field changes it, and forms serialized before the change will fail to read back.
 */
public class FunSubscriptionResult implements Serializable {
    /**
     * Int codes such as this one, cancelReason, paymentState, promotionType and purchaseType get
     * no constants or range checks here, and an unset code reads as 0, the same as a real 0.
     */
    private int acknowledgementState;
    private boolean autoRenewing;
    /**
     * Millisecond fields such as this one, expiryTimeMillis, startTimeMillis and
     * userCancellationTimeMillis read 0 when never set, which is indistinguishable from a stored
     * zero.
     */
    private long autoResumeTimeMillis;
    private int cancelReason;
    /**
     * Nested bean fields stay null until set, and getters hand back the same object rather than a
     * copy, so changing it through its setters changes this record too.
     */
    private CancelSurveyResultBean cancelSurveyResult;
    private String countryCode;
    /**
     * Free-text and token strings such as this one, linkedPurchaseToken, orderId and the name and
     * profile fields are passed through unchanged and are null when unset.
     */
    private String developerPayload;
    private String emailAddress;
    private long expiryTimeMillis;
    private String familyName;
    private String givenName;
    private IntroductoryPriceInfoBean introductoryPriceInfo;
    private String kind;
    private String linkedPurchaseToken;
    private String orderId;
    private int paymentState;
    /**
     * A long that nothing in this class scales or converts, whereas NewPriceBean keeps its micros
     * amount as a String, so the two need different handling by callers.
     */
    private long priceAmountMicros;
    private PriceChangeBean priceChange;
    private String priceCurrencyCode;
    private String profileId;
    private String profileName;
    private String promotionCode;
    private int promotionType;
    private int purchaseType;
    private long startTimeMillis;
    private long userCancellationTimeMillis;

    public CancelSurveyResultBean getCancelSurveyResult() {
        return cancelSurveyResult;
    }

    public PriceChangeBean getPriceChange() {
        return priceChange;
    }

    public void setCancelSurveyResult(CancelSurveyResultBean cancelSurveyResult) {
        this.cancelSurveyResult = cancelSurveyResult;
    }

    public void setPriceChange(PriceChangeBean priceChange) {
        this.priceChange = priceChange;
    }

    public int getAcknowledgementState() {
        return acknowledgementState;
    }

    public long getAutoResumeTimeMillis() {
        return autoResumeTimeMillis;
    }

    public int getCancelReason() {
        return cancelReason;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public IntroductoryPriceInfoBean getIntroductoryPriceInfo() {
        return introductoryPriceInfo;
    }

    public String getKind() {
        return kind;
    }

    public String getLinkedPurchaseToken() {
        return linkedPurchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPaymentState() {
        return paymentState;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getUserCancellationTimeMillis() {
        return userCancellationTimeMillis;
    }

    /**
     * The boolean getter uses the is prefix of JavaBean naming, so tools that map properties by
     * name see it as autoRenewing.
     */
    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public void setAcknowledgementState(int acknowledgementState) {
        this.acknowledgementState = acknowledgementState;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setAutoResumeTimeMillis(long autoResumeTimeMillis) {
        this.autoResumeTimeMillis = autoResumeTimeMillis;
    }

    public void setCancelReason(int cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setExpiryTimeMillis(long expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setIntroductoryPriceInfo(IntroductoryPriceInfoBean introductoryPriceInfo) {
        this.introductoryPriceInfo = introductoryPriceInfo;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLinkedPurchaseToken(String linkedPurchaseToken) {
        this.linkedPurchaseToken = linkedPurchaseToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentState(int paymentState) {
        this.paymentState = paymentState;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setUserCancellationTimeMillis(long userCancellationTimeMillis) {
        this.userCancellationTimeMillis = userCancellationTimeMillis;
    }

    /**
     * Groups an int survey reason code with the user's free-text reason, and either may be unset,
     * reading as 0 or null.
     */
    public static class CancelSurveyResultBean {
        private int cancelSurveyReason;
        private String userInputCancelReason;

        public int getCancelSurveyReason() {
            return cancelSurveyReason;
        }

        public String getUserInputCancelReason() {
            return userInputCancelReason;
        }

        public void setCancelSurveyReason(int cancelSurveyReason) {
            this.cancelSurveyReason = cancelSurveyReason;
        }

        public void setUserInputCancelReason(String userInputCancelReason) {
            this.userInputCancelReason = userInputCancelReason;
        }
    }

    /**
     * Pairs a new price with an int state code, and since newPrice is null until set, callers of
     * getNewPrice() must handle null.
     */
    public static class PriceChangeBean implements Serializable {
        private NewPriceBean newPrice;
        private int state;

        public NewPriceBean getNewPrice() {
            return newPrice;
        }

        public int getState() {
            return state;
        }

        public void setNewPrice(NewPriceBean newPrice) {
            this.newPrice = newPrice;
        }

        public void setState(int state) {
            this.state = state;
        }

        public static class NewPriceBean {
            private String currency;
            /**
             * Held as text rather than a number, so Long.parseLong on it throws
             * NumberFormatException when it is null, empty or not plain digits; for example
             * "1990000" parses but "1.99" does not.
             */
            private String priceMicros;

            public String getCurrency() {
                return currency;
            }

            public String getPriceMicros() {
                return priceMicros;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public void setPriceMicros(String priceMicros) {
                this.priceMicros = priceMicros;
            }
        }
    }

    /**
     * Holds an introductory amount in micros as a long with its currency code, a cycle count that
     * reads 0 when unset, and a period string.
     */
    public static class IntroductoryPriceInfoBean implements Serializable {
        private long introductoryPriceAmountMicros;
        private String introductoryPriceCurrencyCode;
        private int introductoryPriceCycles;
        /**
         * The period is stored exactly as received and is never parsed in this class.
         */
        private String introductoryPricePeriod;

        public long getIntroductoryPriceAmountMicros() {
            return introductoryPriceAmountMicros;
        }

        public String getIntroductoryPriceCurrencyCode() {
            return introductoryPriceCurrencyCode;
        }

        public int getIntroductoryPriceCycles() {
            return introductoryPriceCycles;
        }

        public String getIntroductoryPricePeriod() {
            return introductoryPricePeriod;
        }

        public void setIntroductoryPriceAmountMicros(long introductoryPriceAmountMicros) {
            this.introductoryPriceAmountMicros = introductoryPriceAmountMicros;
        }

        public void setIntroductoryPriceCurrencyCode(String introductoryPriceCurrencyCode) {
            this.introductoryPriceCurrencyCode = introductoryPriceCurrencyCode;
        }

        public void setIntroductoryPriceCycles(int introductoryPriceCycles) {
            this.introductoryPriceCycles = introductoryPriceCycles;
        }

        public void setIntroductoryPricePeriod(String introductoryPricePeriod) {
            this.introductoryPricePeriod = introductoryPricePeriod;
        }
    }
}
