/*
 * Carries capture progress for one evidence requirement: its title, accepted evidence types and
 * MIME types, the minimum count, the captured count and a completion flag. Each value is set once
 * in the constructor and exposed both as a public final field and as a getter. The complete flag
 * is passed in and is not derived from the two counts.
 */
package com.selletix.mobile.core.evidence;

import java.util.List;
import java.util.Set;

public final class EvidenceRequirementProgress {
    public final String title; public final Set<String> evidenceTypes; public final int minimumCount; public final int capturedCount; public final List<String> allowedMimeTypes; public final boolean complete;
    public EvidenceRequirementProgress(String title, Set<String> evidenceTypes, int minimumCount, int capturedCount, List<String> allowedMimeTypes, boolean complete) { this.title=title; this.evidenceTypes=evidenceTypes; this.minimumCount=minimumCount; this.capturedCount=capturedCount; this.allowedMimeTypes=allowedMimeTypes; this.complete=complete; }
    public Set<String> getEvidenceTypes(){return evidenceTypes;} public String getTitle(){return title;} public int getCapturedCount(){return capturedCount;} public int getMinimumCount(){return minimumCount;} public List<String> getAllowedMimeTypes(){return allowedMimeTypes;} public boolean getComplete(){return complete;}
}
