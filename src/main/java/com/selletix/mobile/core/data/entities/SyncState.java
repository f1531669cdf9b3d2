/*
 * Lists every value that SyncOperation's state field can take, from draft through the transport,
 * retry and failure states to purged.
 */
package com.selletix.mobile.core.data.entities;

/**
 * The constants are lower snake case, so name() and valueOf() use exactly those strings, and
 * valueOf with any other spelling throws IllegalArgumentException.
 */
public enum SyncState {
    draft,
    ready,
    queued,
    waiting_dependency,
    waiting_connectivity,
    waiting_authentication,
    waiting_device_verification,
    waiting_assignment_refresh,
    waiting_transport_implementation,
    transport_session_pending,
    transport_uploading,
    transport_finalising,
    transport_verified_awaiting_assurance,
    running,
    preparing,
    uploading,
    uploaded_pending_finalisation,
    finalising,
    submitted,
    completed_local,
    blocked,
    receipt_confirmed,
    conflict,
    retry_wait,
    retry_scheduled,
    failed_recoverable,
    failed_permanent,
    cancelled,
    retained_for_audit,
    purge_pending,
    purged
}
