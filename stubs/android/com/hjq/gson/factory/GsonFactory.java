// Stand-in for GsonFactory: a Gson builder for the app's replies.
package com.hjq.gson.factory;

import com.google.gson.GsonBuilder;

public class GsonFactory {
    public static GsonBuilder newGsonBuilder() {
        return new GsonBuilder();
    }
}
