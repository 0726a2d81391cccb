/* Stand-in for Google UMP (not served): its FormError under the name the decompiled code reads it by. */
package consent;

public class ConsentError {
    public final int errorCode;
    public final String message;

    public ConsentError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
