/*
 * Binds the verify-profile dialog layout: a RelativeLayout root with an edit-profile CardView, a
 * close ImageView and a skip TextView beneath it. bind checks cardEditProfile, imgClose and
 * txtSkip in that order and throws on the first missing one. ll is the root itself and needs no
 * lookup.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.reachify.R;

public final class DialogVerifyProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardEditProfile;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final TextView txtSkip;

  private DialogVerifyProfileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardEditProfile, @NonNull ImageView imgClose, @NonNull RelativeLayout ll,
      @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.cardEditProfile = cardEditProfile;
    this.imgClose = imgClose;
    this.ll = ll;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only shapes layout params, and addView below requires it non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_verify_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyProfileLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If only txtSkip is missing, the first two lookups pass, id ends as R.id.txtSkip, and that is
    // the name in the message.
    missingId: {
      id = R.id.cardEditProfile;
      CardView cardEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardEditProfile == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Assigned from the root between lookups without touching id, so later failures still name
      // the right view.
      RelativeLayout ll = (RelativeLayout) rootView;

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      return new DialogVerifyProfileLayoutBinding((RelativeLayout) rootView, cardEditProfile,
          imgClose, ll, txtSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
