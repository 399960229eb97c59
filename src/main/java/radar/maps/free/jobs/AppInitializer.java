package radar.maps.free.jobs;

/**
 * Last step of the application start: schedules the app's periodic jobs through the job
 * manager, once settings and the weather SDK are ready. No periodic job is defined yet.
 */
public class AppInitializer {

  public static void init() {
  }
}
