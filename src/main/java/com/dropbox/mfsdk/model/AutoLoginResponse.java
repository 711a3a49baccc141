/*
 * Holds a user id, username and signature read from a JSON reply.
 */
package com.dropbox.mfsdk.model;

public class AutoLoginResponse {

    public String user_id;
    public String username;
    public String signature;
}
