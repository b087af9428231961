/*
 * Evaluates audience filter conditions against string and numeric values and returns a three-state
 * Boolean. Null means the filter could not be evaluated: missing or unusable configuration, null
 * input, a non-numeric bound or an invalid regex. Subclasses supply whether an operand is present,
 * the operator type and the negation flag. The static helpers do the matching, and negate is
 * applied afterward so an unevaluable result stays null. Long and numeric-string inputs are
 * converted to BigDecimal and go through the same decimal comparison.
 */
package app.measurement.internal;

import vendor.analytics.sdk.core.support.shared.NumberFilter;
import vendor.analytics.sdk.core.support.shared.StringFilter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {
    public final int index;
    public final String key;
    public Boolean booleanResult;
    public Boolean booleanValue;
    public Long longTimestamp;
    public Long longValue;

    public AudienceFilter(String key, int index) {
        this.key = key;
        this.index = index;
    }

    public abstract boolean hasOperand();

    public abstract int getOperatorType();

    public abstract boolean isNegated();

    /**
     * Match types: unset or 1 yields null, 2 is regex, 3 prefix, 4 suffix, 5 contains, 6 exact and
     * 7 membership in an expression list; any other type yields null. Example: type 3, expression
     * "ab", not case-sensitive; the value "Abc" becomes "ABC" and starts with "AB", so the result
     * is true.
     */
    public static Boolean evaluateStringFilter(String value, StringFilter filter, AnalyticsLogger analyticsLogger) {
        List expressions;
        String expression;
        Objects.requireNonNull(filter, "null reference");
        if (value == null) {
            return null;
        }
        // An absent match type, or type 1, makes the filter unevaluable.
        if (filter.hasMatchType() && filter.getMatchType() != 1) {
            if (filter.getMatchType() == 7) {
                // List matching needs a non-empty expression list, while every other type needs a
                // single expression.
                if (filter.getExpressionListCount() == 0) {
                    return null;
                }
            } else if (!filter.hasExpression()) {
                return null;
            }
            int matchType = filter.getMatchType();
            boolean caseSensitive = filter.isCaseSensitive();
            // Regex and list types keep the expression as written. Regex case folding is done by
            // Pattern flags instead, because uppercasing pattern text would change escapes such as
            // \w into \W.
            if (caseSensitive || matchType == 2 || matchType == 7) {
                expression = filter.getExpression();
            } else {
                expression = filter.getExpression().toUpperCase(Locale.ENGLISH);
            }
            if (filter.getExpressionListCount() == 0) {
                expressions = null;
            } else {
                expressions = filter.getExpressionList();
                // For filters that are not case-sensitive, every list entry is uppercased so it
                // can equal the uppercased value. The ENGLISH locale keeps the result independent
                // of the device locale, for example the Turkish dotted I.
                if (!caseSensitive) {
                    ArrayList upperCased = new ArrayList(expressions.size());
                    Iterator<String> it = expressions.iterator();
                    while (it.hasNext()) {
                        upperCased.add(it.next().toUpperCase(Locale.ENGLISH));
                    }
                    expressions = Collections.unmodifiableList(upperCased);
                }
            }
            // Only the regex type keeps a pattern string; for every other type it stays null.
            String regex = matchType == 2 ? expression : null;
            if (matchType == 7) {
                if (expressions == null || expressions.isEmpty()) {
                    return null;
                }
            } else if (expression == null) {
                return null;
            }
            // The value is uppercased for exactly the types whose expression was uppercased, so
            // both sides compare in the same case; regex values are left alone.
            if (!caseSensitive && matchType != 2) {
                value = value.toUpperCase(Locale.ENGLISH);
            }
            // Subtracting one maps match type 2 to case 1, and so on up to type 7 at case 6.
            switch (matchType - 1) {
                case 1:
                    if (regex != null) {
                        try {
                            // 66 = CASE_INSENSITIVE | UNICODE_CASE
                            return Boolean.valueOf(Pattern.compile(regex, !caseSensitive ? 66 : 0).matcher(value).matches());
                        } catch (PatternSyntaxException e) {
                            // An invalid pattern is logged when a logger was passed, and yields
                            // null instead of propagating the exception.
                            if (analyticsLogger != null) {
                                analyticsLogger.warningLog.logWithArg("Invalid regular expression in REGEXP audience filter. expression", regex);
                            }
                            return null;
                        }
                    }
                    return null;
                case 2:
                    // Without the regex flag, matching uses String methods directly on the already
                    // case-folded strings.
                    return Boolean.valueOf(value.startsWith(expression));
                case 3:
                    return Boolean.valueOf(value.endsWith(expression));
                case 4:
                    return Boolean.valueOf(value.contains(expression));
                case 5:
                    return Boolean.valueOf(value.equals(expression));
                case 6:
                    if (expressions == null) {
                        return null;
                    }
                    return Boolean.valueOf(expressions.contains(value));
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    /**
     * The long converts to BigDecimal exactly and is compared with zero tolerance, so equality is
     * exact.
     */
    public static Boolean evaluateLongFilter(long value, NumberFilter filter) {
        try {
            return evaluateDecimalFilter(new BigDecimal(value), filter, 0.0d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Comparison types: unset or 1 yields null, 2 is less than, 3 greater than, 4 equal and 5
     * between min and max inclusive; others yield null. Bounds are strings checked with
     * Validators.isNumeric and then parsed, and any parse failure yields null.
     */
    public static Boolean evaluateDecimalFilter(BigDecimal value, NumberFilter filter, double tolerance) {
        int lowerComparison;
        int comparison;
        boolean inRange;
        BigDecimal comparisonValue;
        BigDecimal minValue;
        BigDecimal maxValue;
        Objects.requireNonNull(filter, "null reference");
        if (!filter.hasComparisonType() || filter.getComparisonType() == 1) {
            return null;
        }
        // Between needs both bounds, while the other comparisons need a single comparison value.
        if (filter.getComparisonType() == 5) {
            if (!filter.hasMin() || !filter.hasMax()) {
                return null;
            }
        } else if (!filter.hasComparisonValue()) {
            return null;
        }
        int comparisonType = filter.getComparisonType();
        if (filter.getComparisonType() == 5) {
            if (!Validators.isNumeric(filter.getMin()) || !Validators.isNumeric(filter.getMax())) {
                return null;
            }
            try {
                minValue = new BigDecimal(filter.getMin());
                maxValue = new BigDecimal(filter.getMax());
                comparisonValue = null;
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (!Validators.isNumeric(filter.getComparisonValue())) {
                return null;
            }
            try {
                comparisonValue = new BigDecimal(filter.getComparisonValue());
                maxValue = null;
                minValue = null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (comparisonType == 5) {
            if (minValue == null || maxValue == null) {
                return null;
            }
        } else if (comparisonValue == null) {
            return null;
        }
        // operator is comparisonType minus one: 1 is less than, 2 greater than, 3 equal and 4
        // between.
        int operator = comparisonType - 1;
        if (operator != 1) {
            if (operator != 2) {
                if (operator != 3) {
                    if (operator != 4) {
                        return null;
                    }
                    if (minValue == null) {
                        return null;
                    }
                    // Between is inclusive at both ends. With min 1 and max 5, the values 1 and 5
                    // give true and 5.01 gives false.
                    lowerComparison = value.compareTo(minValue);
                    if (lowerComparison < 0 || value.compareTo(maxValue) > 0) {
                        inRange = false;
                    } else {
                        inRange = true;
                    }
                    return Boolean.valueOf(inRange);
                } else if (comparisonValue == null) {
                    return null;
                } else {
                    // A nonzero tolerance turns equality into a window. With comparison value 10
                    // and tolerance 0.5 the window is 9 to 11 exclusive, so 10.9 matches and 11
                    // does not.
                    if (tolerance != 0.0d) {
                        // equal within twice the tolerance, bounds excluded
                        return Boolean.valueOf(value.compareTo(comparisonValue.subtract(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) > 0
                                && value.compareTo(comparisonValue.add(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) < 0);
                    }
                    // compareTo ignores scale, so 1.0 and 1.00 count as equal here, unlike
                    // BigDecimal.equals.
                    return Boolean.valueOf(value.compareTo(comparisonValue) == 0);
                }
            } else if (comparisonValue == null) {
                return null;
            } else {
                // Greater than is strict, so equal values give false.
                comparison = value.compareTo(comparisonValue);
                if (comparison <= 0) {
                    return false;
                }
            }
        } else if (comparisonValue == null) {
            return null;
        } else {
            // Less than is strict as well.
            comparison = value.compareTo(comparisonValue);
            if (comparison >= 0) {
                return false;
            }
        }
        // Reached only when one of the two strict comparisons holds.
        return true;
    }

    /**
     * XOR with the negation flag flips a known result; for example, true with negated set gives
     * false. Null stays null, so an unevaluable filter never turns into a match.
     */
    public static Boolean negate(Boolean bool, boolean negated) {
        if (bool == null) {
            return null;
        }
        return Boolean.valueOf(bool.booleanValue() ^ negated);
    }

    /**
     * Strings that fail Validators.isNumeric yield null before any parse is tried, and parse
     * failures also yield null.
     */
    public static Boolean evaluateDecimalStringFilter(String value, NumberFilter filter) {
        if (!Validators.isNumeric(value)) {
            return null;
        }
        try {
            return evaluateDecimalFilter(new BigDecimal(value), filter, 0.0d);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
