/*
 * Keys of the readiness map; evaluate fills an entry for every constant.
 */
package com.selletix.mobile.core.evidence;

public enum EvidenceAction {
    Photo,
    Camera,
    Document,
    Video,
    Audio,
    Location,
    TestLocation,
    Validate,
    SaveUpload,
    Submit,
    Retry
}
