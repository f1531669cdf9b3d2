/*
 * Defines four callbacks around an upload session: after it is created, after each accepted chunk,
 * before completion and after completion. Each callback has an empty default body, so an
 * implementation overrides only the hooks it needs. NOOP overrides none of them and fits wherever
 * no observation is wanted.
 */
package com.selletix.mobile.core.synchronisation;

import androidx.annotation.NonNull;

import com.selletix.mobile.core.data.entities.LocalAttachment;
import com.selletix.mobile.core.data.entities.LocalUploadChunkState;
import com.selletix.mobile.core.data.entities.LocalUploadSession;
import com.selletix.mobile.core.network.UploadSessionResponse;

/**
 * Hooks around each step of the evidence upload session.
 *
 * Observers receive runtime records only and must never copy or log credentials,
 * raw evidence or storage pathnames.
 */
public interface EvidenceTransportObserver {
  /** Default implementation with no side effects. */
  @NonNull EvidenceTransportObserver NOOP = new EvidenceTransportObserver() {};

  default void afterUploadSessionCreated(
      @NonNull LocalUploadSession upload,
      @NonNull LocalAttachment attachment) {}

  /**
   * Receives the server's response for the accepted chunk together with that chunk's local state.
   */
  default void afterChunkAccepted(
      @NonNull LocalUploadSession upload,
      @NonNull LocalAttachment attachment,
      @NonNull LocalUploadChunkState chunk,
      @NonNull UploadSessionResponse response) {}

  default void beforeComplete(
      @NonNull LocalUploadSession upload,
      @NonNull LocalAttachment attachment) {}

  default void afterComplete(
      @NonNull LocalUploadSession upload,
      @NonNull LocalAttachment attachment,
      @NonNull UploadSessionResponse response) {}
}
