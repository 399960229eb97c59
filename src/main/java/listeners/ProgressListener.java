/*
 * One no-argument callback, so a lambda or method reference can implement it.
 */
package listeners;

/** Told when the screen's work in progress should end it. */
public interface ProgressListener {
    void onProgress();
}
