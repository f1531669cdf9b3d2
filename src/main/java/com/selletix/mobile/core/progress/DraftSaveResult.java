/*
 * Carries a saved LocalDraftUpdate together with a list of error strings; both references are
 * stored as passed, so the list is not copied.
 */
package com.selletix.mobile.core.progress;

import com.selletix.mobile.core.data.entities.LocalDraftUpdate;

import java.util.List;

public final class DraftSaveResult {
    public final LocalDraftUpdate draft;
    public final List<String> errors;

    public DraftSaveResult(LocalDraftUpdate draft, List<String> errors) { this.draft=draft; this.errors=errors; }

    public LocalDraftUpdate getDraft() { return draft; }
    public List<String> getErrors() { return errors; }
}
