/*
 * Wraps an inflated activity_java_migration layout whose root is a LinearLayout. Both inflate
 * overloads inflate the layout and hand the view to bind, which only checks it for null and casts
 * it. There are no child view references, so getRoot is the sole accessor.
 */
package com.selletix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selletix.mobile.R;

public final class ActivityJavaMigrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityJavaMigrationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJavaMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJavaMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view joins the parent only through the explicit addView
    // below, and only when that is requested.
    View root = inflater.inflate(R.layout.activity_java_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJavaMigrationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityJavaMigrationBinding((LinearLayout) rootView);
  }
}
