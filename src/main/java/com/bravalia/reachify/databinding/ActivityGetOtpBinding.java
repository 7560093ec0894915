/*
 * Exposes the OTP screen's views: the MukeshOtpView for code entry, the number label, the timer
 * and resend texts and the Get Code card. inflate builds activity_get_otp detached and hands it to
 * bind. bind resolves the five children in order and throws on the first absent ID.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.reachify.R;
import com.mukesh.mukeshotpview.MukeshOtpView;

/**
 * Binding for activity_get_otp. txtResendOtp starts hidden and replaces txtTimer when the
 * countdown ends.
 */
public final class ActivityGetOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardGetCode;

  /**
   * The layout must declare exactly this library class under simpleOtpView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MukeshOtpView simpleOtpView;

  @NonNull
  public final TextView txtnumber;

  @NonNull
  public final TextView txtResendOtp;

  /**
   * txtTimer and txtResendOtp are resolved together, whichever of the two is visible, so either
   * can be shown or hidden through this binding.
   */
  @NonNull
  public final TextView txtTimer;

  private ActivityGetOtpBinding(@NonNull LinearLayout rootView, @NonNull CardView cardGetCode,
      @NonNull MukeshOtpView simpleOtpView, @NonNull TextView txtnumber,
      @NonNull TextView txtResendOtp, @NonNull TextView txtTimer) {
    this.rootView = rootView;
    this.cardGetCode = cardGetCode;
    this.simpleOtpView = simpleOtpView;
    this.txtnumber = txtnumber;
    this.txtResendOtp = txtResendOtp;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not the parent, which bind casts.
    View root = inflater.inflate(R.layout.activity_get_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits on any null, so the constructor never receives a missing view.
    missingId: {
      id = R.id.cardGetCode;
      CardView cardGetCode = ViewBindings.findChildViewById(rootView, id);
      if (cardGetCode == null) {
        break missingId;
      }

      id = R.id.simpleOtpView;
      MukeshOtpView simpleOtpView = ViewBindings.findChildViewById(rootView, id);
      if (simpleOtpView == null) {
        break missingId;
      }

      id = R.id.txtnumber;
      TextView txtnumber = ViewBindings.findChildViewById(rootView, id);
      if (txtnumber == null) {
        break missingId;
      }

      id = R.id.txtResendOtp;
      // Although txtResendOtp starts hidden, it is still in the view tree, so this lookup
      // succeeds.
      TextView txtResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtResendOtp == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // The root cast assumes that activity_get_otp's top element is a LinearLayout, which matches
      // getRoot's return type.
      return new ActivityGetOtpBinding((LinearLayout) rootView, cardGetCode, simpleOtpView,
          txtnumber, txtResendOtp, txtTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
