package cc.ralnenex.config;

/**
 * The expressions a scanned bike code must match whole, per model.
 */
public class BikeRegex {

    public static class Regex {
        private final String expression;

        Regex(String expression) {
            this.expression = expression;
        }

        public String getExpression() {
            return expression;
        }
    }

    private static BikeRegex instance;

    private final Regex xc650 = new Regex("XC650[0-9A-Za-z]+");
    private final Regex ef1 = new Regex("EF1[0-9A-Za-z]+");
    private final Regex r1 = new Regex("R1[0-9A-Za-z]+");

    public static synchronized BikeRegex getInstance() {
        if (instance == null) {
            instance = new BikeRegex();
        }
        return instance;
    }

    public Regex getXC650() {
        return xc650;
    }

    public Regex getEF1() {
        return ef1;
    }

    public Regex getR1() {
        return r1;
    }
}
