package vendor.analytics.sdk.core.support.shared;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An audience filter on a string: match type (2 regex, 3 prefix, 4 suffix, 5 contains, 6 exact, 7
 * in list), its expression or list and whether case counts; a null value is absent.
 */
public final class StringFilter {
    private final Integer matchType;
    private final String expression;
    private final boolean caseSensitive;
    private final List<String> expressionList;

    public StringFilter(Integer matchType, String expression, boolean caseSensitive, List<String> expressionList) {
        this.matchType = matchType;
        this.expression = expression;
        this.caseSensitive = caseSensitive;
        this.expressionList = expressionList == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(expressionList));
    }

    public boolean hasMatchType() {
        return matchType != null;
    }

    public int getMatchType() {
        return matchType == null ? 0 : matchType;
    }

    public boolean hasExpression() {
        return expression != null;
    }

    public String getExpression() {
        return expression;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public int getExpressionListCount() {
        return expressionList.size();
    }

    public List<String> getExpressionList() {
        return expressionList;
    }
}
