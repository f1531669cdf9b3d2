/*
 * Builds the app's shared object graph once from a Context: the database, the secure token store,
 * the evidence vault, the HTTP client, the Retrofit API and the repositories. The order of
 * construction matters because later objects take earlier ones as constructor arguments. The HTTP
 * client's interceptor needs the token store, and the repositories need the API, the shared DAO or
 * the database. Each dependency is a public final field and most also have a getter, so all
 * consumers of one container share the same instances.
 */
package com.selletix.mobile.core.data;

import android.content.Context;

import com.selletix.mobile.BuildConfig;
import com.selletix.mobile.core.authentication.AuthRepository;
import com.selletix.mobile.core.device.DeviceRepository;
import com.selletix.mobile.core.device.RemoteWipeRepository;
import com.selletix.mobile.core.diagnostics.DiagnosticsRepository;
import com.selletix.mobile.core.field.FieldRepository;
import com.selletix.mobile.core.progress.ProgressRepository;
import com.selletix.mobile.core.review.ReviewRepository;
import com.selletix.mobile.core.security.SecureTokenStore;
import com.selletix.mobile.core.synchronisation.OfflineQueueRepository;
import com.selletix.mobile.core.synchronisation.RealEvidenceTransportRepository;
import com.selletix.mobile.core.synchronisation.SyncRepository;
import com.squareup.moshi.Moshi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class AppContainer {
  public final android.content.Context context;
  public final com.selletix.mobile.core.security.SecureTokenStore tokenStore;
  public final com.selletix.mobile.core.evidence.EvidenceVault evidenceVault;
  public final com.selletix.mobile.core.network.MobileApi api;
  public final com.selletix.mobile.core.data.SelletixDatabase database;
  public final com.selletix.mobile.core.authentication.AuthRepository authRepository;
  public final com.selletix.mobile.core.device.DeviceRepository deviceRepository;
  public final com.selletix.mobile.core.device.RemoteWipeRepository remoteWipeRepository;
  public final com.selletix.mobile.core.field.FieldRepository fieldRepository;
  public final com.selletix.mobile.core.progress.ProgressRepository progressRepository;
  public final com.selletix.mobile.core.synchronisation.SyncRepository syncRepository;
  public final com.selletix.mobile.core.synchronisation.OfflineQueueRepository offlineQueueRepository;
  public final com.selletix.mobile.core.synchronisation.RealEvidenceTransportRepository realEvidenceTransportRepository;
  public final com.selletix.mobile.core.review.ReviewRepository reviewRepository;
  public final com.selletix.mobile.core.diagnostics.DiagnosticsRepository diagnosticsRepository;
  public final com.selletix.mobile.core.reports.ReportRepository reportRepository;

  public AppContainer(android.content.Context context) {
    // Keeping the application context instead of the one passed in means the container does not
    // hold on to an Activity; each component below receives this application context.
    this.context = context.getApplicationContext();
    this.database = com.selletix.mobile.core.data.SelletixDatabase.build(this.context);
    this.tokenStore = new com.selletix.mobile.core.security.SecureTokenStore(this.context);
    this.evidenceVault = new com.selletix.mobile.core.evidence.EvidenceVault(this.context);

    // A connection attempt fails after 15 seconds, and a read or write fails after 20 seconds
    // without progress. Every API request passes through the RedactingInterceptor, which is given
    // the token store built above.
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(new com.selletix.mobile.core.network.RedactingInterceptor(tokenStore))
            .build();

    Moshi moshi = new Moshi.Builder().build();
    // The base URL comes from BuildConfig, and Retrofit requires it to end with a slash. Moshi has
    // no custom adapters registered.
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BuildConfig.API_BASE_URL)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build();
    // Returns a MobileApi implementation whose calls are sent through the client configured above.
    this.api = retrofit.create(com.selletix.mobile.core.network.MobileApi.class);

    // This one DAO instance is shared by every repository that takes a DAO; the others receive the
    // whole database.
    com.selletix.mobile.core.data.MobileDao dao = database.dao();
    this.authRepository = new com.selletix.mobile.core.authentication.AuthRepository(api, tokenStore, dao);
    this.deviceRepository = new com.selletix.mobile.core.device.DeviceRepository(api, dao);
    // The only repository handed the context, and it is given the database, the evidence vault and
    // the token store as well.
    this.remoteWipeRepository = new com.selletix.mobile.core.device.RemoteWipeRepository(this.context, api, database, evidenceVault, tokenStore);
    this.fieldRepository = new com.selletix.mobile.core.field.FieldRepository(database, api);
    this.progressRepository = new com.selletix.mobile.core.progress.ProgressRepository(dao, evidenceVault);
    this.syncRepository = new com.selletix.mobile.core.synchronisation.SyncRepository(api, dao, tokenStore);
    this.offlineQueueRepository = new com.selletix.mobile.core.synchronisation.OfflineQueueRepository(database);
    this.realEvidenceTransportRepository = new com.selletix.mobile.core.synchronisation.RealEvidenceTransportRepository(api, dao, evidenceVault);
    this.reviewRepository = new com.selletix.mobile.core.review.ReviewRepository(api, dao);
    this.diagnosticsRepository = new com.selletix.mobile.core.diagnostics.DiagnosticsRepository(dao);
    this.reportRepository = new com.selletix.mobile.core.reports.ReportRepository(api);
  }

  /**
   * Each getter returns the same instance as its public field; reportRepository has no getter
   * here.
   */
  public Context getContext() { return context; }
  public SecureTokenStore getTokenStore() { return tokenStore; }
  public SelletixDatabase getDatabase() { return database; }
  public com.selletix.mobile.core.evidence.EvidenceVault getEvidenceVault() { return evidenceVault; }
  public com.selletix.mobile.core.network.MobileApi getApi() { return api; }
  public AuthRepository getAuthRepository() { return authRepository; }
  public DeviceRepository getDeviceRepository() { return deviceRepository; }
  public RemoteWipeRepository getRemoteWipeRepository() { return remoteWipeRepository; }
  public FieldRepository getFieldRepository() { return fieldRepository; }
  public ProgressRepository getProgressRepository() { return progressRepository; }
  public SyncRepository getSyncRepository() { return syncRepository; }
  public OfflineQueueRepository getOfflineQueueRepository() { return offlineQueueRepository; }
  public RealEvidenceTransportRepository getRealEvidenceTransportRepository() { return realEvidenceTransportRepository; }
  public ReviewRepository getReviewRepository() { return reviewRepository; }
  public DiagnosticsRepository getDiagnosticsRepository() { return diagnosticsRepository; }
}
