/*
 * Holds typed references to the item_uploaded_image layout: a CardView containing a delete button,
 * a thumbnail image and two text views. The inflate overloads inflate the layout and pass the root
 * to bind. bind can also be called on a tree inflated elsewhere. bind resolves each child by id in
 * declaration order and calls the private constructor only when all four are present. Otherwise it
 * throws a NullPointerException naming the first missing view, so returned bindings never carry
 * null fields.
 */
package com.valbetia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetia.admin.R;

public final class ItemUploadedImageBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CardView and returned by getRoot. A different top view type
   * fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvImageDate;

  @NonNull
  public final TextView tvImageUrl;

  private ItemUploadedImageBinding(@NonNull CardView rootView, @NonNull Button btnDelete,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvImageDate, @NonNull TextView tvImageUrl) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivThumbnail = ivThumbnail;
    this.tvImageDate = tvImageDate;
    this.tvImageUrl = tvImageUrl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout parameters without adding the
    // root. The explicit addView then attaches it only when asked, and a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_uploaded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadedImageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned right before each lookup, a break leaves it set to the missing view's
    // id. If ivThumbnail is absent, tvImageDate and tvImageUrl are not checked and the exception
    // names ivThumbnail.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvImageDate;
      TextView tvImageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvImageDate == null) {
        break missingId;
      }

      id = R.id.tvImageUrl;
      TextView tvImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUrl == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which keeps all four public fields
      // non-null.
      return new ItemUploadedImageBinding((CardView) rootView, btnDelete, ivThumbnail, tvImageDate,
          tvImageUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
