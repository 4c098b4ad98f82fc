package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** Stand-in for the event-upload job service of the transport library: it has no uploads to run, so each job ends at once. */
public class JobInfoSchedulerService extends JobService {

    public JobInfoSchedulerService() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
