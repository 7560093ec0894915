/*
 * Binds the like-profile dialog layout: a RelativeLayout root holding an edit-profile CardView, a
 * close ImageView and a centered LinearLayout. bind looks up cardEditProfile, then imgClose, then
 * llcenter, and throws on the first that is absent. ll is the root itself, so only those three can
 * be missing.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.reachify.R;

public final class DialogLikeProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardEditProfile;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llcenter;

  private DialogLikeProfileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardEditProfile, @NonNull ImageView imgClose, @NonNull RelativeLayout ll,
      @NonNull LinearLayout llcenter) {
    this.rootView = rootView;
    this.cardEditProfile = cardEditProfile;
    this.imgClose = imgClose;
    this.ll = ll;
    this.llcenter = llcenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikeProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikeProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attaching is left to the branch
    // below, which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_like_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikeProfileLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first failure: with imgClose and llcenter both absent, the message names
    // imgClose and llcenter is never searched.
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

      // Taken from the root between lookups; it leaves id untouched, so a later failure still
      // reports the right view.
      RelativeLayout ll = (RelativeLayout) rootView;

      // llcenter is the last required child; reaching the constructor means all three lookups
      // found their views.
      id = R.id.llcenter;
      LinearLayout llcenter = ViewBindings.findChildViewById(rootView, id);
      if (llcenter == null) {
        break missingId;
      }

      return new DialogLikeProfileLayoutBinding((RelativeLayout) rootView, cardEditProfile,
          imgClose, ll, llcenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
