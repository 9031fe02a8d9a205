/*
 * Binds the slideshow_view layout, a CardView containing a ViewPager2, a LinearLayout named
 * dotsIndicator and a tvNoImages text view. Either inflate overload inflates the layout and hands
 * its root to bind. bind finds the three children by id and builds the binding only when each
 * exists. A missing child makes bind throw a NullPointerException carrying that view's resource
 * name, so holders of a binding can use every field directly.
 */
package com.valbetia.admin.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.valbetia.admin.R;

public final class SlideshowViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it receives to CardView, so another top view type
   * causes a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout dotsIndicator;

  @NonNull
  public final TextView tvNoImages;

  @NonNull
  public final ViewPager2 viewPager;

  private SlideshowViewBinding(@NonNull CardView rootView, @NonNull LinearLayout dotsIndicator,
      @NonNull TextView tvNoImages, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.tvNoImages = tvNoImages;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideshowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideshowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only determines the root's layout parameters. Attaching is done
    // by addView below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.slideshow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup about to run, so a break leaves it at the first missing
    // view. For example, when dotsIndicator is found but tvNoImages is not, viewPager is never
    // searched for and the message names tvNoImages.
    missingId: {
      id = R.id.dotsIndicator;
      LinearLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.tvNoImages;
      TextView tvNoImages = ViewBindings.findChildViewById(rootView, id);
      if (tvNoImages == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The typed lookups above only return views whose ids match. They still assume the matching
      // views have the declared types: LinearLayout, TextView and ViewPager2.
      return new SlideshowViewBinding((CardView) rootView, dotsIndicator, tvNoImages, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
