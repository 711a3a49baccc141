package com.dropbox.mfsdk.request;

public class RemoteRequestUrl {

    // The SDK server, from the manifest meta-data mf_server_url (read by MFSdk.MFInit).
    public static String Host = "";

    public static String PayCenter() {
        return Host + "/pay/center";
    }
}
