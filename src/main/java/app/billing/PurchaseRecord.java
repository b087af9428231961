/*
 * Deprecated plain pair of a package name and a list of purchase strings.
 */
package app.billing;

import java.util.List;

@Deprecated
public class PurchaseRecord {
    public String packageName;
    public List<String> purchases;
}
