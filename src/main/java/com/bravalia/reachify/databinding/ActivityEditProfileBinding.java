/*
 * Bundles the eleven views of the edit-profile form: three EditTexts, a category Spinner, a city
 * AutoCompleteTextView, the image-picker views, the back and skip controls and the save card. bind
 * resolves every ID below the root in field order and stops at the first absent one, so a binding
 * is built only when all eleven exist. inflate adds one step before bind: it creates the view tree
 * from activity_edit_profile.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.reachify.R;

/**
 * Binding for activity_edit_profile. Inside llSelectImage, imgselected starts hidden and takes
 * the place of llimage once a card image is chosen.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardSave;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final EditText edtBusinessName;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final ImageView imgBack;

  /**
   * imgselected and llimage are separate fields, so code that swaps one for the other must set the
   * visibility of each.
   */
  @NonNull
  public final ImageView imgselected;

  @NonNull
  public final LinearLayout llimage;

  @NonNull
  public final LinearLayout llSelectImage;

  /**
   * An AutoCompleteTextView offers suggestions from an adapter while still accepting free text.
   */
  @NonNull
  public final AutoCompleteTextView txtcity;

  @NonNull
  public final TextView txtSkip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull CardView cardSave,
      @NonNull Spinner categorySpinner, @NonNull EditText edtBusinessName,
      @NonNull EditText edtEmail, @NonNull EditText edtUsername, @NonNull ImageView imgBack,
      @NonNull ImageView imgselected, @NonNull LinearLayout llimage,
      @NonNull LinearLayout llSelectImage, @NonNull AutoCompleteTextView txtcity,
      @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.cardSave = cardSave;
    this.categorySpinner = categorySpinner;
    this.edtBusinessName = edtBusinessName;
    this.edtEmail = edtEmail;
    this.edtUsername = edtUsername;
    this.imgBack = imgBack;
    this.imgselected = imgselected;
    this.llimage = llimage;
    this.llSelectImage = llSelectImage;
    this.txtcity = txtcity;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not the parent, which bind casts.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // Skipped by the one-argument overload, which passes a null parent and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven lookups run in field order. A layout lacking edtEmail, for example, fails on the
    // fourth check, after cardSave, categorySpinner and edtBusinessName were found.
    missingId: {
      id = R.id.cardSave;
      CardView cardSave = ViewBindings.findChildViewById(rootView, id);
      if (cardSave == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.edtBusinessName;
      EditText edtBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (edtBusinessName == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgselected;
      // imgselected starts hidden, but a hidden view is still in the hierarchy, so this lookup
      // succeeds.
      ImageView imgselected = ViewBindings.findChildViewById(rootView, id);
      if (imgselected == null) {
        break missingId;
      }

      id = R.id.llimage;
      LinearLayout llimage = ViewBindings.findChildViewById(rootView, id);
      if (llimage == null) {
        break missingId;
      }

      id = R.id.llSelectImage;
      LinearLayout llSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (llSelectImage == null) {
        break missingId;
      }

      id = R.id.txtcity;
      // The assignment casts to AutoCompleteTextView. A plain EditText under this ID would throw
      // ClassCastException here and never reach the null check.
      AutoCompleteTextView txtcity = ViewBindings.findChildViewById(rootView, id);
      if (txtcity == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Three arguments are EditTexts
      // and three are LinearLayouts, so a swapped pair would still compile.
      return new ActivityEditProfileBinding((LinearLayout) rootView, cardSave, categorySpinner,
          edtBusinessName, edtEmail, edtUsername, imgBack, imgselected, llimage, llSelectImage,
          txtcity, txtSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, which points to the view to look for in
    // activity_edit_profile.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
