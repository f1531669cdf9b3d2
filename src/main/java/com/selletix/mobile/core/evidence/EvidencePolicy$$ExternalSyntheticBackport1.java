/*
 * Declares an empty final class with no fields or methods.
 */
package com.selletix.mobile.core.evidence;

public final class EvidencePolicy$$ExternalSyntheticBackport1 {}
