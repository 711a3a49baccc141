/*
 * Holds a username, a token and an int isNew from a JSON reply.
 */
package com.dropbox.mfsdk.model;

public class LoginResponse {

    public String username;
    public String token;
    public int isNew;
}
