/*
 * Stand-in for androidx.databinding:viewbinding, which no registry reached here serves: the one
 * interface the generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
