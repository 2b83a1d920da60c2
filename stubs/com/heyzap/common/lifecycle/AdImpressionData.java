// Stand-in for Heyzap's SDK: not the real SDK; only what this project's code uses.
package com.heyzap.common.lifecycle;

public class AdImpressionData {
    public double getPricingValue() {
        return 0;
    }

    public PricingType getPricingType() {
        return null;
    }

    public enum PricingType {
        Programmatic,
        Predicted,
        Unknown
    }
}
