/*
 * Mutable value holder for one subscription option's display texts, with equals, hashCode and
 * toString written out over all seven fields.
 */
package app.subscription;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 订阅信息
 */

public final class SubsViewBean {
    public String productId;
    public String price;
    public int period;
    public String remark;
    public String priceOfWeek;
    public String textOfSave;
    public String originalPrice;

    public SubsViewBean(String productId, String price, int period, String remark, String priceOfWeek, String textOfSave, String originalPrice) {
        this.productId = productId;
        this.price = price;
        this.period = period;
        this.remark = remark;
        this.priceOfWeek = priceOfWeek;
        this.textOfSave = textOfSave;
        this.originalPrice = originalPrice;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof SubsViewBean)) return false;

        // Objects.equals treats two null fields as equal, so beans with the same null fields
        // compare equal.
        if (!Objects.equals(this.productId, ((SubsViewBean) other).productId)) return false;
        if (!Objects.equals(price, ((SubsViewBean) other).price)) return false;
        if (period != ((SubsViewBean) other).period) return false;
        if (!Objects.equals(remark, ((SubsViewBean) other).remark)) return false;
        if (!Objects.equals(priceOfWeek, ((SubsViewBean) other).priceOfWeek)) return false;
        if (!Objects.equals(textOfSave, ((SubsViewBean) other).textOfSave)) return false;
        if (!Objects.equals(originalPrice, ((SubsViewBean) other).originalPrice)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, combined with multiplier 31, so equal beans share
        // a hash; Objects.hashCode gives 0 for a null field. The fields are public and mutable, so
        // changing one after the bean is placed in a hash set or used as a map key changes its
        // hash.
        int result = Objects.hashCode(productId);
        result = 31 * result + Objects.hashCode(price);
        result = 31 * result + period;
        result = 31 * result + Objects.hashCode(remark);
        result = 31 * result + Objects.hashCode(priceOfWeek);
        result = 31 * result + Objects.hashCode(textOfSave);
        result = 31 * result + Objects.hashCode(originalPrice);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        // Produces text like SubsViewBean(productId=p1, price=9.99, period=7, ...), with null
        // fields printed as null.
        StringBuilder sb = new StringBuilder("SubsViewBean(");
        sb.append("productId=").append(productId).append(", ");
        sb.append("price=").append(price).append(", ");
        sb.append("period=").append(period).append(", ");
        sb.append("remark=").append(remark).append(", ");
        sb.append("priceOfWeek=").append(priceOfWeek).append(", ");
        sb.append("textOfSave=").append(textOfSave).append(", ");
        sb.append("originalPrice=").append(originalPrice).append(')');
        return sb.toString();
    }

}
