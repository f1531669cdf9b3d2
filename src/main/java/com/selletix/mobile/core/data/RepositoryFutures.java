/*
 * Turns an asynchronous Retrofit Call into a Guava ListenableFuture that completes with the
 * response body.
 */
package com.selletix.mobile.core.data;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class RepositoryFutures {
  private RepositoryFutures() {}

  public static <T> ListenableFuture<T> awaitBody(Call<T> call) {
    SettableFuture<T> result = SettableFuture.create();
    // Cancelling the returned future cancels the network call; the listener also runs on normal
    // completion but then does nothing.
    result.addListener(() -> {
      if (result.isCancelled()) {
        call.cancel();
      }
    }, MoreExecutors.directExecutor());

    call.enqueue(new Callback<T>() {
      @Override
      public void onResponse(Call<T> ignored, Response<T> response) {
        // A non-2xx response fails with HttpException so that callers can read its status code.
        if (!response.isSuccessful()) {
          result.setException(new HttpException(response));
        } else if (response.body() == null) {
          result.setException(new IOException("Successful response body was empty"));
        } else {
          result.set(response.body());
        }
      }

      @Override
      public void onFailure(Call<T> ignored, Throwable error) {
        // When the failure comes from our own cancel, the future is left cancelled instead of
        // failed.
        if (call.isCanceled()) {
          result.cancel(false);
        } else {
          result.setException(error);
        }
      }
    });
    return result;
  }
}
