/*
 * Attaches the stored access token to every API request as a bearer Authorization header. The
 * token is read from the token store at send time and never written to a log.
 */
package com.selletix.mobile.core.network;

import androidx.annotation.NonNull;

import com.selletix.mobile.core.security.SecureTokenStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RedactingInterceptor implements Interceptor {
  private final SecureTokenStore tokenStore;

  public RedactingInterceptor(@NonNull SecureTokenStore tokenStore) {
    this.tokenStore = tokenStore;
  }

  @NonNull
  @Override
  public Response intercept(@NonNull Chain chain) throws IOException {
    Request request = chain.request();
    String token = tokenStore.accessToken();
    if (token == null || token.isEmpty() || request.header("Authorization") != null) {
      return chain.proceed(request);
    }
    return chain.proceed(request.newBuilder()
        .header("Authorization", "Bearer " + token)
        .header("Accept", "application/json")
        .build());
  }
}
