package vendor.analytics.sdk.core.support.shared;

/**
 * An audience filter on a number: comparison type (2 less than, 3 greater than, 4 equal, 5
 * between) with its operands as strings; a null operand is absent.
 */
public final class NumberFilter {
    private final Integer comparisonType;
    private final String comparisonValue;
    private final String min;
    private final String max;

    public NumberFilter(Integer comparisonType, String comparisonValue, String min, String max) {
        this.comparisonType = comparisonType;
        this.comparisonValue = comparisonValue;
        this.min = min;
        this.max = max;
    }

    public boolean hasComparisonType() {
        return comparisonType != null;
    }

    public int getComparisonType() {
        return comparisonType == null ? 0 : comparisonType;
    }

    public boolean hasComparisonValue() {
        return comparisonValue != null;
    }

    public String getComparisonValue() {
        return comparisonValue;
    }

    public boolean hasMin() {
        return min != null;
    }

    public String getMin() {
        return min;
    }

    public boolean hasMax() {
        return max != null;
    }

    public String getMax() {
        return max;
    }
}
