/*
 * Inflates or wraps the product-list row and returns typed references to its LinearLayout root, a
 * nested LinearLayout, a RecyclerView and a TextView. Both inflate overloads end in bind. bind
 * looks up each child by ID once and throws if any is absent, so callers can use the public fields
 * without null checks.
 */
package com.bravalia.reachify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalia.reachify.R;

public final class AdapterProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llproduct;

  @NonNull
  public final RecyclerView productSubList;

  @NonNull
  public final TextView txtProductName;

  private AdapterProductListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llproduct, @NonNull RecyclerView productSubList,
      @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.llproduct = llproduct;
    this.productSubList = productSubList;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container supplies layout params, so the root keeps only what the
    // layout itself declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and passes parent only so its layout params apply; attaching is
    // done below, and attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.adapter_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that after a break it still names the view that was not
    // found; lookups run in field order, so the first missing one is reported.
    missingId: {
      id = R.id.llproduct;
      LinearLayout llproduct = ViewBindings.findChildViewById(rootView, id);
      if (llproduct == null) {
        break missingId;
      }

      id = R.id.productSubList;
      RecyclerView productSubList = ViewBindings.findChildViewById(rootView, id);
      if (productSubList == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      return new AdapterProductListBinding((LinearLayout) rootView, llproduct, productSubList,
          txtProductName);
    }
    // If productSubList is absent, id holds R.id.productSubList and the message ends with its full
    // resource name, of the form package:id/productSubList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
