// Stand-in for the ad SDK's init settings: the real SDK is an ad service that can't be had here.
package com.heytap.msp.mobad.api;

public class InitParams {
    public static class Builder {
        public InitParams build() {
            return new InitParams();
        }
    }
}
