/*
 * Keeps the app's table of bike-model expressions and splits it into three model slots. The
 * constructor reads a JSON string from SpUtils under "expression" and parses it with JsonUtils
 * into an Expression. If nothing is stored yet, a built-in default is used and also persisted.
 * applyExpressions then routes each entry by its model string, either to a slot or to a per-model
 * handler. saveExpression persists a new JSON string and re-runs the same routing on the shared
 * instance. Callers reach that instance only through getInstance, which builds it on first use.
 */
package app.config;

import android.text.TextUtils;

import cc.ralnenex.utils.JsonUtils;
import cc.ralnenex.v3.model.dto.expression.BikeExpression;
import cc.ralnenex.v3.model.dto.expression.Expression;

import app.prefs.SpUtils;

public class ExpressionManager {
    
    /**
     * Filled by the entry whose model is "AA500001". If several entries share a model, the last
     * one in the list wins.
     */
    private BikeExpression firstExpression;
    /**
     * Filled by the entry whose model is "R1".
     */
    private BikeExpression secondExpression;
    /**
     * Filled by the entry whose model is "EF1".
     */
    private BikeExpression thirdExpression;
    
    /**
     * Null until the first getInstance call. Every later call returns the same object.
     */
    static ExpressionManager instance;
    
    /**
     * The whole parsed table from the most recent non-null applyExpressions call.
     */
    private Expression expressions;
    
    private ExpressionManager(){
        // Reading and applying both happen here, so the slots are populated before getInstance
        // hands the object out.
        Expression expression = readExpression();
        applyExpressions(expression);
    }
    
    public static ExpressionManager getInstance() {
        if (instance == null) {
            instance = new ExpressionManager();
        }
        return instance;
    }
    
    private Expression readExpression() {
        String expressionsJson = SpUtils.getString6("expression");
        // getString6 returns null for a missing key. isEmpty treats null and "" alike, so either
        // one selects the default.
        if(TextUtils.isEmpty(expressionsJson)){
            // 没有保存过时使用内置的默认配置
            expressionsJson = "{\"expressions\":[{\"expression\":\"150(01|16|06|08|09)/\\\\d{9}\",\"model\":\"AA500001\",\"name\":\"Acme XC650\"},{\"expression\":\"1500[3,4]/\\\\d{9}\",\"model\":\"XC260\",\"name\":\"Acme XC260\"},{\"expression\":\"1500[2,5]/\\\\d{9}\",\"model\":\"XC200\",\"name\":\"Acme XC200\"},{\"expression\":\"12979/\\\\d{8}\",\"model\":\"R1\",\"name\":\"Acme R1\"},{\"expression\":\"12979/\\\\d{8}\",\"model\":\"R1c\",\"name\":\"Acme R1c\"},{\"expression\":\"1322[8,9]/\\\\d{8}\",\"model\":\"EF1\",\"name\":\"Acme \u7535\u52a9\u529b\u6298\u53e0\u8f66\"}],\"version\":8}";
            // saveExpression also parses and applies this default. The constructor then applies it
            // a second time, which just repeats the same assignments.
            saveExpression("{\"expressions\":[{\"expression\":\"150(01|16|06|08|09)/\\\\d{9}\",\"model\":\"AA500001\",\"name\":\"Acme XC650\"},{\"expression\":\"1500[3,4]/\\\\d{9}\",\"model\":\"XC260\",\"name\":\"Acme XC260\"},{\"expression\":\"1500[2,5]/\\\\d{9}\",\"model\":\"XC200\",\"name\":\"Acme XC200\"},{\"expression\":\"12979/\\\\d{8}\",\"model\":\"R1\",\"name\":\"Acme R1\"},{\"expression\":\"12979/\\\\d{8}\",\"model\":\"R1c\",\"name\":\"Acme R1c\"},{\"expression\":\"1322[8,9]/\\\\d{8}\",\"model\":\"EF1\",\"name\":\"Acme \u7535\u52a9\u529b\u6298\u53e0\u8f66\"}],\"version\":8}");
        }
        // The result may be null. applyExpressions returns early on null, so the slots stay empty.
        return JsonUtils.fromJson2(expressionsJson, Expression.class);
    }
    
    private void applyExpressions(Expression expression) {
        // A null table changes nothing: both the slots and the stored table keep their previous
        // values.
        if(expression == null){
            return;
        }
        for(BikeExpression e : expression.getExpressions()){
            // Switching on a String throws NullPointerException if getModel returns null. A model
            // with no matching case is skipped without effect.
            switch (e.getModel()) {
                case "AA500001":// XC650
                    setFirstExpression(e);
                    break;
                case "XC260":// XC260
                    handleXc260(e);
                    break;
                case "XC200":// XC200
                    handleXc200(e);
                    break;
                case "R1":// R1
                    setSecondExpression(e);
                    break;
                case "R1c":// R1C
                    handleR1c(e);
                    break;
                case "EF1":// EF1
                    setThirdExpression(e);
                    break;
            }
        }
        // Stored only after every entry has been routed.
        this.expressions = expression;
    }
    
    public Expression getExpressions() {
        return expressions;
    }
    
    public BikeExpression getFirstExpression() {
        return firstExpression;
    }
    
    public void setFirstExpression(BikeExpression firstExpression) {
        this.firstExpression = firstExpression;
    }
    
    public BikeExpression getSecondExpression() {
        return secondExpression;
    }
    
    public void setSecondExpression(BikeExpression secondExpression) {
        this.secondExpression = secondExpression;
    }
    
    public BikeExpression getThirdExpression() {
        return thirdExpression;
    }
    
    public void setThirdExpression(BikeExpression thirdExpression) {
        this.thirdExpression = thirdExpression;
    }
    
    public void handleR1c(BikeExpression e){
        
    }
    
    public void handleXc200(BikeExpression e){
        
    }
    
    public void handleXc260(BikeExpression e){
        
    }
    
    public void saveExpression(String expression) {
        // A null or empty string is neither stored nor applied.
        if (TextUtils.isEmpty(expression)) {
            return;
        }
        // The raw string is stored before it is parsed, so text that fails to parse is still read
        // back on the next start. Slots are never cleared, so a model missing from the new JSON
        // keeps its earlier entry.
        SpUtils.putString("expression", expression);
        Expression exp = JsonUtils.fromJson2(expression, Expression.class);
        applyExpressions(exp);
    }
}
