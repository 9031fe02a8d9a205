/*
 * Binds the item_slideshow layout, whose only view is its top-level ImageView. No child lookups
 * are needed. bind casts the given root and stores that one object both as the root and as
 * ivSlideshow, so getRoot() and ivSlideshow refer to the same view.
 */
package com.valbetia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetia.admin.R;

public final class ItemSlideshowBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivSlideshow;

  private ItemSlideshowBinding(@NonNull ImageView rootView, @NonNull ImageView ivSlideshow) {
    this.rootView = rootView;
    this.ivSlideshow = ivSlideshow;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideshowBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup would otherwise touch rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, cast once more. A root that is not an ImageView throws
    // ClassCastException here.
    ImageView ivSlideshow = (ImageView) rootView;
    return new ItemSlideshowBinding((ImageView) rootView, ivSlideshow);
  }
}
