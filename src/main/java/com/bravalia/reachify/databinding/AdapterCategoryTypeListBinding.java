/*
 * Holds typed references to the views of the adapter_category_type_list layout: a LinearLayout
 * root, a CardView and the TextView txtCategoryName. Both inflate overloads finish in bind, which
 * finds each child by id and fails with a NullPointerException naming the first missing view.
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

/**
 * Binding for adapter_category_type_list: one tab, whose card and text colours mark the
 * selection.
 */
public final class AdapterCategoryTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView txtCategoryName;

  private AdapterCategoryTypeListBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull TextView txtCategoryName) {
    this.rootView = rootView;
    this.card = card;
    this.txtCategoryName = txtCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategoryTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root, not the parent, which bind casts.
    View root = inflater.inflate(R.layout.adapter_category_type_list, parent, false);
    // Attaching is done by hand after inflating with false, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryTypeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order, card then txtCategoryName, and each miss breaks out with id set to
    // that view, so if both are missing the message names only card, as in "Missing required view
    // with ID: com.bravalia.reachify:id/card".
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.txtCategoryName;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      // Casting here means the layout's root must be a LinearLayout, or this throws
      // ClassCastException.
      return new AdapterCategoryTypeListBinding((LinearLayout) rootView, card, txtCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
