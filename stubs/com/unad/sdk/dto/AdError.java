// Stand-in for the splash-ad SDK's error.
package com.unad.sdk.dto;

public class AdError {
    private String message;

    public String getMessage() {
        return message;
    }
}
