/*
 * The application: builds the one AppContainer that activities and workers share.
 */
package com.selletix.mobile.app;

import android.app.Application;

import com.selletix.mobile.core.data.AppContainer;

public final class SelletixApplication extends Application {
  private AppContainer container;

  @Override
  public void onCreate() {
    super.onCreate();
    container = new AppContainer(this);
  }

  public AppContainer getContainer() {
    return container;
  }
}
