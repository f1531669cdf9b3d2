/*
 * The application: builds the one AppContainer that activities and workers share, gives
 * WorkManager its configuration (the workers read the container from this application), and
 * starts queue recovery, the queue sync and evidence transport on start.
 */
package com.selletix.mobile.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.selletix.mobile.core.data.AppContainer;
import com.selletix.mobile.core.synchronisation.QueueWorkScheduler;
import com.selletix.mobile.core.synchronisation.SyncWorker;

public final class SelletixApplication extends Application implements Configuration.Provider {
  private AppContainer container;

  @Override
  public void onCreate() {
    super.onCreate();
    container = new AppContainer(this);
    QueueWorkScheduler.enqueueRecovery(this);
    SyncWorker.enqueue(this);
    QueueWorkScheduler.enqueueEvidenceTransport(this);
  }

  public AppContainer getContainer() {
    return container;
  }

  @NonNull
  @Override
  public Configuration getWorkManagerConfiguration() {
    return new Configuration.Builder().build();
  }
}
