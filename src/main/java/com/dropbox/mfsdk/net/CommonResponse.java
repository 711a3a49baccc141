/*
 * Holds a numeric messageCode read from a JSON reply.
 */
package com.dropbox.mfsdk.net;

public class CommonResponse {

    public int messageCode;
}
