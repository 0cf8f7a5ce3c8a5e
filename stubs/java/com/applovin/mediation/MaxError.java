// Stand-in for the AppLovin MAX SDK, which cannot be assembled here; there is no ad server, so no ad ever loads.
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
