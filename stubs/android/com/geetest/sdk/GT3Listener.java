// Stand-in for Geetest's listener (GT3Listener): dialog result, statistics, errors, button click.
package com.geetest.sdk;

public abstract class GT3Listener {
    /** onDialogResult: the check passed, with challenge, seccode and validate as JSON. */
    public abstract void onDialogResult(String result);

    public abstract void onApi1Result(String s);

    public abstract void onStatistics(String s);

    public abstract void onDialogReady(String s);

    public abstract void onSuccess(String s);

    /** onClosed / error code */
    public abstract void onClosed(int code);

    public abstract void onFailed(GT3ErrorBean error);

    /** onButtonClick: the app hands over the register reply and asks for the check. */
    public abstract void onButtonClick();
}
