// Stand-in for the old Mintegral SDK (com.mintegral.msdk, renamed MBridge in 2021), which Maven Central does not serve: test ads.
package com.mintegral.msdk.out;

/** One native test ad: fixed test texts, no icon address. */
public class Campaign {
    public String getIconUrl() {
        return "";
    }

    public String getAppName() {
        return "Test Ad";
    }

    public String getAppDesc() {
        return "This is a test ad.";
    }

    public String getAdCall() {
        return "Open";
    }

    public double getRating() {
        return 5.0;
    }
}
