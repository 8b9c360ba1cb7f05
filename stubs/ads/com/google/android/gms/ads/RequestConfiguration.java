/*
 * Stand-in for the ad service (play-services-ads), which is not served in a version with the API
 * this app calls. It has only the members the app calls, and shows no ads.
 */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
