// Stand-in for AerServ's SDK: not the real SDK; only what this project's code uses.
package com.aerserv.sdk;

import java.math.BigDecimal;

public class AerServVirtualCurrency {
    public boolean isEnabled() {
        return false;
    }

    public String getName() {
        return null;
    }

    public BigDecimal getAmount() {
        return null;
    }

    public String getBuyerName() {
        return null;
    }

    public BigDecimal getBuyerPrice() {
        return null;
    }
}
