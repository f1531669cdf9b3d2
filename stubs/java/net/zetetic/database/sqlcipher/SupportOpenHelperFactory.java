/*
 * Stand-in for net.zetetic:sqlcipher-android, whose native library is built for Android devices
 * and cannot load on the JVM that hosts the app here (Robolectric). It hands every open request on
 * to the framework SQLite helper, so the database works but is not encrypted with the passphrase.
 */
package net.zetetic.database.sqlcipher;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
  private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

  public SupportOpenHelperFactory(byte[] password) {
  }

  @NonNull
  @Override
  public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
    return delegate.create(configuration);
  }
}
