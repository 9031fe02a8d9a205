/*
 * Binds the activity_seller_main layout to four buttons, four ImageViews, five TextViews and one
 * included section held as a SlideshowViewBinding. bind finds each view below the root in field
 * order. For the slideshow, it finds the container view, hands it to SlideshowViewBinding.bind,
 * and stores the returned binding instead of the raw view. Both inflate overloads finish in bind,
 * and the private constructor runs only when every lookup has produced a view.
 */
package com.valbetia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetia.admin.R;

public final class ActivitySellerMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinance;

  @NonNull
  public final Button btnSales;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnUsers;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivClipboard;

  @NonNull
  public final ImageView ivContacts;

  @NonNull
  public final ImageView ivSettings;

  /**
   * Holds the binding object made from the slideshowView view, not the view itself.
   */
  @NonNull
  public final SlideshowViewBinding slideshowView;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalSales;

  /**
   * Private, and bind passes in the slideshow binding it has just built from this layout's own
   * view, so an instance never pairs with a binding made elsewhere.
   */
  private ActivitySellerMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinance,
      @NonNull Button btnSales, @NonNull Button btnSettings, @NonNull Button btnUsers,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivClipboard, @NonNull ImageView ivContacts,
      @NonNull ImageView ivSettings, @NonNull SlideshowViewBinding slideshowView,
      @NonNull TextView tvCommission, @NonNull TextView tvDate, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalSales) {
    this.rootView = rootView;
    this.btnFinance = btnFinance;
    this.btnSales = btnSales;
    this.btnSettings = btnSettings;
    this.btnUsers = btnUsers;
    this.ivCalendar = ivCalendar;
    this.ivClipboard = ivClipboard;
    this.ivContacts = ivContacts;
    this.ivSettings = ivSettings;
    this.slideshowView = slideshowView;
    this.tvCommission = tvCommission;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalSales = tvTotalSales;
  }

  /**
   * Returns the view bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's root rather than parent; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_seller_main, parent, false);
    // A null parent with attachToParent true would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellerMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    // Fourteen IDs are checked in the order of the fields, and the first missing one ends the
    // search. id always names the last ID tried.
    missingId: {
      id = R.id.btnFinance;
      Button btnFinance = ViewBindings.findChildViewById(rootView, id);
      if (btnFinance == null) {
        break missingId;
      }

      id = R.id.btnSales;
      Button btnSales = ViewBindings.findChildViewById(rootView, id);
      if (btnSales == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnUsers;
      Button btnUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnUsers == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivClipboard;
      ImageView ivClipboard = ViewBindings.findChildViewById(rootView, id);
      if (ivClipboard == null) {
        break missingId;
      }

      id = R.id.ivContacts;
      ImageView ivContacts = ViewBindings.findChildViewById(rootView, id);
      if (ivContacts == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.slideshowView;
      // Typed as plain View because it is only handed on to SlideshowViewBinding.bind, which takes
      // a View; no cast to a specific type happens here.
      View slideshowView = ViewBindings.findChildViewById(rootView, id);
      if (slideshowView == null) {
        break missingId;
      }
      // Runs before the five TextView lookups, so any exception thrown by the nested bind escapes
      // first and those IDs are never checked. That exception is neither caught nor rewritten
      // here.
      SlideshowViewBinding binding_slideshowView = SlideshowViewBinding.bind(slideshowView);

      id = R.id.tvCommission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalSales;
      TextView tvTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSales == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the nested binding, not the raw slideshow view,
      // fills the slideshowView slot.
      return new ActivitySellerMainBinding((LinearLayout) rootView, btnFinance, btnSales,
          btnSettings, btnUsers, ivCalendar, ivClipboard, ivContacts, ivSettings,
          binding_slideshowView, tvCommission, tvDate, tvTitle, tvTotal, tvTotalSales);
    }
    // Example: if tvTotal is missing, the twelve earlier lookups and the nested bind succeed, id
    // is R.id.tvTotal at the break, and tvTotalSales is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
