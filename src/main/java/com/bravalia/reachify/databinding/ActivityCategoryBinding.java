/*
 * Holds typed references to the category screen's three views: a RecyclerView of tabs, a back
 * ImageView and a ViewPager. Both inflate overloads end in bind, which looks up each child by ID
 * in a fixed order. It either builds the binding or throws, naming the first ID it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.bravalia.reachify.R;

/**
 * Binding for activity_category: the sub-category tabs above one pager page per sub-category.
 */
public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryTypeList;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ViewPager viewpager;

  private ActivityCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryTypeList, @NonNull ImageView imgBack,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.categoryTypeList = categoryTypeList;
    this.imgBack = imgBack;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not the parent, which bind casts.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends each failed lookup straight to the error path, with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.categoryTypeList;
      // findChildViewById returns null if no view below rootView has the ID. The result is cast to
      // RecyclerView on assignment, so a view of another type throws ClassCastException here.
      RecyclerView categoryTypeList = ViewBindings.findChildViewById(rootView, id);
      if (categoryTypeList == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityCategoryBinding((LinearLayout) rootView, categoryTypeList, imgBack,
          viewpager);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view, such as viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
