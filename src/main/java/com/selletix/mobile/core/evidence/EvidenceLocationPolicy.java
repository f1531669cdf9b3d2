/*
 * Precise location is required only when the classification is exactly field_evidence and the
 * capture source is exactly android_camera.
 */
package com.selletix.mobile.core.evidence;

public final class EvidenceLocationPolicy {
    private EvidenceLocationPolicy() {}

    public static boolean requiresPreciseLocation(String evidenceClassification, String captureSource) {
        return "field_evidence".equals(evidenceClassification) && "android_camera".equals(captureSource);
    }
}
