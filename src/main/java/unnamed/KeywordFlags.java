/*
 * Global static switches shared by the whole program. KeplerLogger reads doKeyword to decide
 * whether to log, so clearing it through resetKeywordFlags silences error, warning and
 * logThrowable. Changes take effect in place for every reader.
 */
package unnamed;

public class KeywordFlags {
    /**
     * doKeyword through newKeyword are boxed Boolean, unlike the primitive fields after them.
     */
    public static Boolean doKeyword = true;
    public static Boolean ifKeyword = false;
    public static Boolean forKeyword = false;
    public static Boolean intKeyword = false;
    public static Boolean newKeyword = false;
    public static boolean tryKeyword = false;
    public static boolean byteKeyword = true;
    public static boolean caseKeyword = false;
    public static boolean charKeyword = false;
    public static boolean elseKeyword = false;
    public static boolean gotoKeyword = false;
    public static boolean longKeyword = false;
    public static boolean thisKeyword = false;
    public static boolean voidKeyword = true;
    public static boolean breakKeyword = false;
    public static boolean catchKeyword = true;
    public static boolean classKeyword = true;
    public static boolean constKeyword = false;
    public static boolean finalKeyword = false;
    public static boolean floatKeyword = false;
    public static boolean shortKeyword = false;
    public static boolean superKeyword = true;
    public static boolean throwKeyword = false;

    /* Turns most flags off; the argument is not used. */
    public static void resetKeywordFlags(boolean flag) {
        // Not cleared here: finalKeyword, floatKeyword, shortKeyword, superKeyword and
        // throwKeyword keep their values. For example, superKeyword stays true after a reset.
        doKeyword = false;
        ifKeyword = false;
        forKeyword = false;
        intKeyword = false;
        newKeyword = false;
        tryKeyword = false;
        byteKeyword = false;
        caseKeyword = false;
        charKeyword = false;
        gotoKeyword = false;
        longKeyword = false;
        thisKeyword = false;
        voidKeyword = false;
        elseKeyword = false;
        catchKeyword = false;
        breakKeyword = false;
        classKeyword = false;
        constKeyword = false;
    }
}
