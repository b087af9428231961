package app.billing;

import java.util.List;

/**
 * The products to look up and their type ("inapp" or "subs").
 */
public final class SkuDetailsParams {
    public String skuType;
    public List<String> skuList;
}
