/*
 * Wraps the login screen's four views: the Get Code card, a CountryCodePicker, a Spinner and the
 * phone EditText. bind looks up each one under the root in that order and throws with the name of
 * the first one absent, so a returned binding always holds all four. inflate builds activity_login
 * detached before calling bind.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.reachify.R;
import com.hbb20.CountryCodePicker;

/**
 * Binding for activity_login: the phone field, country code picker, category spinner and the
 * Get Code card.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardGetCode;

  /**
   * A library view; the layout must declare CountryCodePicker itself under ccp, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final Spinner coursesspinner;

  @NonNull
  public final EditText etPhone;

  /**
   * Called only from bind, after each view has passed its null check.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CardView cardGetCode,
      @NonNull CountryCodePicker ccp, @NonNull Spinner coursesspinner, @NonNull EditText etPhone) {
    this.rootView = rootView;
    this.cardGetCode = cardGetCode;
    this.ccp = ccp;
    this.coursesspinner = coursesspinner;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not the parent, which bind casts.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If etPhone is missing, for example, the first three checks pass, id ends as R.id.etPhone,
    // and the message names etPhone.
    missingId: {
      id = R.id.cardGetCode;
      CardView cardGetCode = ViewBindings.findChildViewById(rootView, id);
      if (cardGetCode == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.coursesspinner;
      Spinner coursesspinner = ViewBindings.findChildViewById(rootView, id);
      if (coursesspinner == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // This cast requires activity_login's root element to be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, cardGetCode, ccp, coursesspinner,
          etPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
