/*
 * Binds the drawer_header layout, a LinearLayout root holding two TextViews looked up by
 * drawer_detail and drawer_name. The inflate overloads inflate the layout and delegate to bind.
 * bind resolves both children and builds the binding, or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.selletix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletix.mobile.R;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawerDetail;

  @NonNull
  public final TextView drawerName;

  private DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView drawerDetail,
      @NonNull TextView drawerName) {
    this.rootView = rootView;
    this.drawerDetail = drawerDetail;
    this.drawerName = drawerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id to the ID it searches for before it can break out, so the code after the
    // labeled block knows which view was missing; detail is checked before name.
    missingId: {
      id = R.id.drawer_detail;
      TextView drawerDetail = ViewBindings.findChildViewById(rootView, id);
      if (drawerDetail == null) {
        break missingId;
      }

      id = R.id.drawer_name;
      TextView drawerName = ViewBindings.findChildViewById(rootView, id);
      if (drawerName == null) {
        break missingId;
      }

      return new DrawerHeaderBinding((LinearLayout) rootView, drawerDetail, drawerName);
    }
    // Converts the numeric ID to its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
