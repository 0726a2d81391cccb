/* Stand-in for Google UMP (not served): the consent-form listener under another name the decompiled code uses. */
package consent;

public interface ConsentHelper {
    interface ConsentListener extends ConsentManager.ConsentListener {
    }
}
