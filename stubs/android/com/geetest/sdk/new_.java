// Stand-in for Geetest's listener (GT3Listener, scrambled new_): dialog result, statistics, errors, button click.
package com.geetest.sdk;

public abstract class new_ {
    /** onDialogResult: the check passed, with challenge, seccode and validate as JSON. */
    public abstract void new__2(String result);

    public abstract void do__3(String s);

    public abstract void for__3(String s);

    public abstract void if__3(String s);

    public abstract void int__2(String s);

    /** onClosed / error code */
    public abstract void do__4(int code);

    /** onFailed */
    public abstract void do__5(for_ error);

    /** onButtonClick: the app hands over the register reply and asks for the check. */
    public abstract void do__6();
}
