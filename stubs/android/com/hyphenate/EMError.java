// Stand-in for the Hyphenate IM SDK (in-process replacement): the error code that the app hands to an IM callback.
package com.hyphenate;

public class EMError {
    public static final int GENERAL_ERROR = 1;
}
