/*
 * Holds the home screen's seventeen view references: the search box, carousel, product list,
 * header icons, menu entries, and name and version labels. bind looks up sixteen of them below the
 * root by ID, in field order. It takes llHome from the root itself, so llHome and getRoot return
 * the same object. An absent ID stops bind and throws with that ID's resource name. inflate builds
 * activity_home detached and then calls bind.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.reachify.R;
import com.jama.carouselview.CarouselView;

/**
 * Binding for activity_home. llHome and rootView are the same RelativeLayout; llMenu is the side
 * menu drawn over the content.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Typed as a RelativeLayout, unlike the LinearLayout roots of the other layouts, so both casts
   * in bind require activity_home's top element to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CarouselView from an external library. The layout must declare exactly that class under
   * crouselView, or bind throws ClassCastException.
   */
  @NonNull
  public final CarouselView crouselView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAdvertising;

  @NonNull
  public final LinearLayout llContactus;

  @NonNull
  public final LinearLayout lleditProfile;

  /**
   * The same object as rootView, so either reference reaches the root layout.
   */
  @NonNull
  public final RelativeLayout llHome;

  /**
   * The menu-row fields are found by searching the whole tree below the root, not only inside
   * llMenu, so bind still finds a row that is moved elsewhere in the layout.
   */
  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llTearmsCondition;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView txtBusiName;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtVersion;

  /**
   * Takes seventeen view parameters in a fixed order, including seven LinearLayouts, three
   * ImageViews and three TextViews, so swapped arguments of the same type would still compile.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull CarouselView crouselView,
      @NonNull EditText etSearch, @NonNull ImageView imgLike, @NonNull ImageView imgMenu,
      @NonNull ImageView imgProfile, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llAdvertising, @NonNull LinearLayout llContactus,
      @NonNull LinearLayout lleditProfile, @NonNull RelativeLayout llHome,
      @NonNull LinearLayout llMenu, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llTearmsCondition, @NonNull RecyclerView productList,
      @NonNull TextView txtBusiName, @NonNull TextView txtName, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.crouselView = crouselView;
    this.etSearch = etSearch;
    this.imgLike = imgLike;
    this.imgMenu = imgMenu;
    this.imgProfile = imgProfile;
    this.llAbout = llAbout;
    this.llAdvertising = llAdvertising;
    this.llContactus = llContactus;
    this.lleditProfile = lleditProfile;
    this.llHome = llHome;
    this.llMenu = llMenu;
    this.llPrivacy = llPrivacy;
    this.llTearmsCondition = llTearmsCondition;
    this.productList = productList;
    this.txtBusiName = txtBusiName;
    this.txtName = txtName;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not the parent, which bind casts.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order, so if both imgMenu and productList are absent, the exception
    // names imgMenu.
    missingId: {
      id = R.id.crouselView;
      CarouselView crouselView = ViewBindings.findChildViewById(rootView, id);
      if (crouselView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llAdvertising;
      LinearLayout llAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (llAdvertising == null) {
        break missingId;
      }

      id = R.id.llContactus;
      LinearLayout llContactus = ViewBindings.findChildViewById(rootView, id);
      if (llContactus == null) {
        break missingId;
      }

      id = R.id.lleditProfile;
      LinearLayout lleditProfile = ViewBindings.findChildViewById(rootView, id);
      if (lleditProfile == null) {
        break missingId;
      }

      // llHome is the root itself, so it needs no lookup.
      RelativeLayout llHome = (RelativeLayout) rootView;

      // No ID is assigned for llHome, so this check follows lleditProfile's directly; id is read
      // only after a lookup fails.
      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llTearmsCondition;
      LinearLayout llTearmsCondition = ViewBindings.findChildViewById(rootView, id);
      if (llTearmsCondition == null) {
        break missingId;
      }

      id = R.id.productList;
      // A plain RecyclerView, unlike the ShimmerRecyclerView lists in the like-feed and
      // search-feed layouts.
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.txtBusiName;
      TextView txtBusiName = ViewBindings.findChildViewById(rootView, id);
      if (txtBusiName == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The root is cast twice to RelativeLayout, once for llHome and once here, so the two fields
      // hold the same view.
      return new ActivityHomeBinding((RelativeLayout) rootView, crouselView, etSearch, imgLike,
          imgMenu, imgProfile, llAbout, llAdvertising, llContactus, lleditProfile, llHome, llMenu,
          llPrivacy, llTearmsCondition, productList, txtBusiName, txtName, txtVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
