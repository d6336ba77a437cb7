// Stand-in for the RongCloud IMKit SDK (not served): holds the feature config.
package io.rong.imkit.config;

public class RongConfigCenter {

    private static final FeatureConfig featureConfig = new FeatureConfig();

    public static FeatureConfig featureConfig() {
        return featureConfig;
    }
}
