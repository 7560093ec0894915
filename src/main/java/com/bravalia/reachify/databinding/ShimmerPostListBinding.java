/*
 * Wraps the shimmer post-list layout, whose RelativeLayout root has no child views exposed, so
 * bind only checks for null and casts the root. The inflate overloads follow the same
 * detached-then-optionally-attach path as the other bindings.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravalia.reachify.R;

public final class ShimmerPostListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ShimmerPostListBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.shimmer_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPostListBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only way bind reports a bad argument; a
    // non-RelativeLayout root fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerPostListBinding((RelativeLayout) rootView);
  }
}
