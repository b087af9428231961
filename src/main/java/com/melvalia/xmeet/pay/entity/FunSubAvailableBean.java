/*
 * Pairs a SKU string with a boxed Boolean availability flag, both public and set together by the
 * single constructor.
 */
package com.melvalia.xmeet.pay.entity;

public class FunSubAvailableBean {
    /**
     * The false default is always overwritten by the constructor argument, which may be null
     * because the field is a boxed Boolean.
     */
    public Boolean isAvailable = false;
    public String sku;

    public FunSubAvailableBean(Boolean isAvailable, String sku) {
        this.isAvailable = isAvailable;
        this.sku = sku;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SubAvailableBean{");
        sb.append("isAvailable=").append(isAvailable);
        sb.append(", sku='").append(sku).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
