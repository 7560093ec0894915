/*
 * Gives typed access to the like-feed screen: a back ImageView, a SwipeRefreshLayout and the
 * ShimmerRecyclerView inside it. bind finds the three views by ID under the root, in that order.
 * It builds the binding only when all three exist and otherwise throws with the first missing
 * name. inflate creates activity_like_feed and then calls bind.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.reachify.R;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Binding for activity_like_feed. wishList sits inside swipeRefreshLayout.
 */
public final class ActivityLikeFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Both the refresh container and the list it wraps are fields, so code can drive the refresh
   * indicator and fill the list without walking from one view to the other.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * findChildViewById searches every descendant of the root, so wishList is found even though it
   * is nested in swipeRefreshLayout.
   */
  @NonNull
  public final ShimmerRecyclerView wishList;

  private ActivityLikeFeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ShimmerRecyclerView wishList) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.wishList = wishList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not the parent, which bind casts.
    View root = inflater.inflate(R.layout.activity_like_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup jumps out of the block, and id keeps its value for the exception
    // message.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.wishList;
      ShimmerRecyclerView wishList = ViewBindings.findChildViewById(rootView, id);
      if (wishList == null) {
        break missingId;
      }

      // Arguments follow field order: back button, refresh container, list.
      return new ActivityLikeFeedBinding((LinearLayout) rootView, imgBack, swipeRefreshLayout,
          wishList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
