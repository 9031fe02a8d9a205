/*
 * Holds typed references to the seven child views of the activity_seller_settings layout and to
 * its LinearLayout root. Both inflate overloads inflate that layout and hand the root to bind.
 * bind can also be called directly on a view tree inflated elsewhere. bind looks up every required
 * child by id and calls the private constructor only after all lookups succeed. As a result, an
 * instance either has every field set or is never created, because a missing view ends in a
 * NullPointerException that names it.
 */
package com.valbetia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetia.admin.R;

public final class ActivitySellerSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to LinearLayout, so a layout whose
   * top view has another type fails there with a ClassCastException after all child lookups have
   * passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSalesTime;

  @NonNull
  public final Button btnWinningNumbers;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Switch switchReverse;

  @NonNull
  public final TextView tvReverseStatus;

  @NonNull
  public final TextView tvTitle;

  private ActivitySellerSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnSalesTime, @NonNull Button btnWinningNumbers, @NonNull ImageView ivBack,
      @NonNull Switch switchReverse, @NonNull TextView tvReverseStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSalesTime = btnSalesTime;
    this.btnWinningNumbers = btnWinningNumbers;
    this.ivBack = ivBack;
    this.switchReverse = switchReverse;
    this.tvReverseStatus = tvReverseStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without a container, so the layout_* attributes on the
    // layout's top view are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent only supplies layout parameters for the
    // root, and attaching is done by the explicit addView below. Passing attachToParent as true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_seller_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellerSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a null result that breaks out of this block leaves id
    // holding the missing view's id. Checks stop at the first miss: if btnReset is found but
    // btnSalesTime is absent, the exception names btnSalesTime and the later five views are never
    // checked.
    missingId: {
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSalesTime;
      Button btnSalesTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSalesTime == null) {
        break missingId;
      }

      id = R.id.btnWinningNumbers;
      Button btnWinningNumbers = ViewBindings.findChildViewById(rootView, id);
      if (btnWinningNumbers == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switchReverse;
      Switch switchReverse = ViewBindings.findChildViewById(rootView, id);
      if (switchReverse == null) {
        break missingId;
      }

      id = R.id.tvReverseStatus;
      TextView tvReverseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReverseStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySellerSettingsBinding((LinearLayout) rootView, btnReset, btnSalesTime,
          btnWinningNumbers, ivBack, switchReverse, tvReverseStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
