/*
 * On Android 5.0 and later, schedules a periodic JobScheduler job that starts LockService whenever
 * ServiceUtils.isServiceAlice reports it absent. The job is scheduled in onStartCommand, which
 * also registers a single stop receiver. A LockService.ACTION_STOP broadcast cancels the job and
 * stops this service, and onDestroy unregisters the receiver.
 */
package com.privalio.taidou.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.privalio.taidou.utils.ServiceUtils;

/**
 * 5.0 以上用 JobScheduler 定时检查锁屏服务，不在就重新拉起；收到 my.lock.action 广播时取消
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobWakeUpService extends JobService {
    /**
     * Fixed id: scheduling again replaces the job with this id, and cancel uses the same id.
     */
    private static final int JOB_WAKEUP_ID = 1;
    /**
     * 15 × 60 × 1000 = 900000 ms, fifteen minutes.
     */
    private static final long JOB_INTERVAL = 15 * 60 * 1000;

    private BroadcastReceiver mStopReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JobInfo jobInfo = new JobInfo.Builder(JOB_WAKEUP_ID, new ComponentName(this, JobWakeUpService.class))
                .setPeriodic(JOB_INTERVAL)
                .build();
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(jobInfo);
        // The null check registers the receiver once, even though every start command schedules
        // the job again.
        if (mStopReceiver == null) {
            mStopReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ((JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(JOB_WAKEUP_ID);
                    stopSelf();
                }
            };
            registerReceiver(mStopReceiver, new IntentFilter(LockService.ACTION_STOP));
        }
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (!ServiceUtils.isServiceAlice()) {
            startService(new Intent(this, LockService.class));
        }
        // Returning false tells JobScheduler the work finished within this call, so no jobFinished
        // call follows.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    @Override
    public void onDestroy() {
        if (mStopReceiver != null) {
            unregisterReceiver(mStopReceiver);
            mStopReceiver = null;
        }
        super.onDestroy();
    }
}
