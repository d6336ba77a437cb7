/*
 * Holds a version number and a list of BikeExpression entries, with plain getters and setters that
 * store and return the list exactly as given.
 */
package cc.ralnenex.v3.model.dto.expression;

import java.util.List;

public class Expression {
    private int version;
    private List<BikeExpression> expressions;

    public List<BikeExpression> getExpressions() {
        return expressions;
    }

    public void setExpressions(List<BikeExpression> expressions) {
        this.expressions = expressions;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
