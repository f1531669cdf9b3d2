/*
 * Immutable triple of identifier, label and version that describes how a piece of evidence is
 * classified.
 */
package com.selletix.mobile.core.progress;

public final class EvidenceClassification {
    public final String identifier;
    public final String label;
    public final String version;
    public EvidenceClassification(String identifier, String label, String version) { this.identifier=identifier; this.label=label; this.version=version; }
    /**
     * Both factories return new instances tagged local-v1; this one uses the identifier
     * field_evidence, while receiptDocument uses official.
     */
    public static EvidenceClassification localDefault() { return new EvidenceClassification("field_evidence","Field evidence","local-v1"); }
    public static EvidenceClassification receiptDocument() { return new EvidenceClassification("official","Receipt or document","local-v1"); }
    public String getIdentifier() { return identifier; } public String getLabel() { return label; } public String getVersion() { return version; }
}
