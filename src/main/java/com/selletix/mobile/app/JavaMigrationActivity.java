/*
 * Shows the activity_java_migration layout and stops at once if the application's shared container
 * has not been created.
 */
package com.selletix.mobile.app;

import android.app.Activity;
import android.os.Bundle;

import com.selletix.mobile.R;

public final class JavaMigrationActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_java_migration);
    SelletixApplication app = (SelletixApplication) getApplication();
    // A null container means startup wiring has not run, so throwing here stops the activity
    // before anything can run without it.
    if (app.getContainer() == null) {
      throw new IllegalStateException("Application container is not initialized");
    }
  }
}
