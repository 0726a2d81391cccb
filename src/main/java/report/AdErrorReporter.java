/*
 * Holds one eagerly created instance, returned by getInstance; the class declares no other
 * members.
 */
package report;

/**
 * Where the ad managers hand load errors and load results. Its reporting was stripped from the
 * build; only the shared instance is left.
 */
public class AdErrorReporter {
    private static final AdErrorReporter INSTANCE = new AdErrorReporter();

    public static AdErrorReporter getInstance() {
        return INSTANCE;
    }
}
