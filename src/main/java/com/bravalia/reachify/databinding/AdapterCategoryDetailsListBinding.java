/*
 * Holds the eight views of one seller row: company name, person name, email, number and web texts,
 * the main image, the like icon and the imgWtsappLink icon. inflate builds
 * adapter_category_details_list, and bind resolves the eight IDs in field order, throwing on the
 * first absent one. A binding holds the views of exactly one inflated row.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.reachify.R;

/**
 * Binding for adapter_category_details_list, one seller row. email, number and web are text
 * buttons; imgLike and imgWtsappLink are icons.
 */
public final class AdapterCategoryDetailsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView compayName;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgWtsappLink;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView web;

  /**
   * Takes eight view parameters, five TextViews and three ImageViews, so a swapped pair of the
   * same type would compile without error.
   */
  private AdapterCategoryDetailsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView compayName, @NonNull TextView email, @NonNull ImageView img,
      @NonNull ImageView imgLike, @NonNull ImageView imgWtsappLink, @NonNull TextView number,
      @NonNull TextView txtName, @NonNull TextView web) {
    this.rootView = rootView;
    this.compayName = compayName;
    this.email = email;
    this.img = img;
    this.imgLike = imgLike;
    this.imgWtsappLink = imgWtsappLink;
    this.number = number;
    this.txtName = txtName;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategoryDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_width and layout_height attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not the parent, which bind casts.
    View root = inflater.inflate(R.layout.adapter_category_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryDetailsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in field order. A row layout without web, for example, passes seven checks
    // and fails on the last, so the message names web.
    missingId: {
      id = R.id.compayName;
      TextView compayName = ViewBindings.findChildViewById(rootView, id);
      if (compayName == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      // Matched by its exact ID, so renaming the view in the layout XML alone makes bind throw.
      id = R.id.imgWtsappLink;
      ImageView imgWtsappLink = ViewBindings.findChildViewById(rootView, id);
      if (imgWtsappLink == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.web;
      TextView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // This cast requires the row layout's root element to be a LinearLayout.
      return new AdapterCategoryDetailsListBinding((LinearLayout) rootView, compayName, email, img,
          imgLike, imgWtsappLink, number, txtName, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops the row from being bound at all, so an adapter never receives a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
