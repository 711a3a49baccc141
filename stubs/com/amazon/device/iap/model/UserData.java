package com.amazon.device.iap.model;

/**
 * Stand-in for the Amazon Appstore's user.
 */
public class UserData {

    private final String userId;

    public UserData(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
