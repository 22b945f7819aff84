package unnamed;

/** Tells whether the member has set a pay password (UserManager.checkPayPassword). */
public interface PayPasswordCallback {
    void hasSetting(boolean has);
}
