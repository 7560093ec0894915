/*
 * Exposes the search-feed screen's back ImageView and its ShimmerRecyclerView. inflate creates
 * activity_search_feed detached and calls bind. bind finds the two views under the root in order
 * and throws with the resource name of the first one missing.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.reachify.R;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Binding for activity_search_feed: a back button over the result grid.
 */
public final class ActivitySearchFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * The result list is a ShimmerRecyclerView named search, though it is not a text input.
   */
  @NonNull
  public final ShimmerRecyclerView search;

  private ActivitySearchFeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ShimmerRecyclerView search) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not the parent, which bind casts.
    View root = inflater.inflate(R.layout.activity_search_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imgBack is checked first, so if both views are absent, the message names imgBack.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.search;
      ShimmerRecyclerView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires a LinearLayout root.
      return new ActivitySearchFeedBinding((LinearLayout) rootView, imgBack, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
