/*
 * Stand-in for the code protection's runtime (np.dcc.protect, not available): its entry point
 * does nothing, and the protected classes' native bodies stay unusable.
 */
package np.dcc.protect;

public class EntryPoint {

  public static void stub(int index) {
  }
}
