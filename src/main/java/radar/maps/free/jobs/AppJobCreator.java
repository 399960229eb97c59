/*
 * Maps only DailyNotifier.TAG to a DailyNotifier, made new for every run; a job with any other tag
 * is not created.
 */
package radar.maps.free.jobs;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Creates the app's background jobs by tag for the job manager; a tag it does not know gives
 * null.
 */
public class AppJobCreator implements JobCreator {

  @Override
  public Job create(@NonNull String tag) {
    return DailyNotifier.TAG.equals(tag) ? new DailyNotifier() : null;
  }
}
