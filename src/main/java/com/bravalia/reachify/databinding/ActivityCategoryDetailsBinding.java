/*
 * Gives typed access to the detail screen's list and back button. inflate creates
 * activity_category_details detached and passes the root to bind. bind checks the two child IDs in
 * order and then either wraps them with the root or throws for the first one that is absent.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.reachify.R;

/**
 * Binding for activity_category_details, shared by the category and single feed detail screens.
 */
public final class ActivityCategoryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryDetailsList;

  @NonNull
  public final ImageView imgBack;

  private ActivityCategoryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryDetailsList, @NonNull ImageView imgBack) {
    this.rootView = rootView;
    this.categoryDetailsList = categoryDetailsList;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view comes back unattached, and the caller
    // installs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not the parent, which bind casts.
    View root = inflater.inflate(R.layout.activity_category_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom, so if both IDs are missing, the message names
    // categoryDetailsList, the first one checked.
    missingId: {
      id = R.id.categoryDetailsList;
      RecyclerView categoryDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsList == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCategoryDetailsBinding((LinearLayout) rootView, categoryDetailsList,
          imgBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning a partial binding, so no field of a returned binding is
    // ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
