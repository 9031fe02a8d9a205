/*
 * Gives typed access to the two buttons and three text views of the activity_simple_code_generator
 * layout, whose top view is a LinearLayout. The inflate overloads inflate that layout and defer to
 * bind. bind finds each child by id, in the order the fields are declared, and constructs the
 * binding only when all are present. If any is absent, bind throws a NullPointerException that
 * names the first one missing, so a returned binding never has a null field.
 */
package com.valbetia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetia.admin.R;

public final class ActivitySimpleCodeGeneratorBinding implements ViewBinding {
  /**
   * Returned from getRoot. It is the view handed to bind, cast to LinearLayout, so any other top
   * view type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopyToday;

  @NonNull
  public final Button btnSaveImage;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvTodayCode;

  private ActivitySimpleCodeGeneratorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCopyToday, @NonNull Button btnSaveImage, @NonNull TextView tvCurrentDate,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvTodayCode) {
    this.rootView = rootView;
    this.btnCopyToday = btnCopyToday;
    this.btnSaveImage = btnSaveImage;
    this.tvCurrentDate = tvCurrentDate;
    this.tvExpiryDate = tvExpiryDate;
    this.tvTodayCode = tvTodayCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleCodeGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_* attributes produce no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleCodeGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation. The parent, if given, just shapes the root's layout
    // parameters, and addView performs the attach. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_simple_code_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleCodeGeneratorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so on a miss the break leaves id pointing at the absent
    // view. If tvCurrentDate is missing, tvExpiryDate and tvTodayCode are never looked up, and the
    // exception names tvCurrentDate.
    missingId: {
      id = R.id.btnCopyToday;
      Button btnCopyToday = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyToday == null) {
        break missingId;
      }

      id = R.id.btnSaveImage;
      Button btnSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImage == null) {
        break missingId;
      }

      id = R.id.tvCurrentDate;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvTodayCode;
      TextView tvTodayCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCode == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, which is what lets the fields be declared
      // non-null.
      return new ActivitySimpleCodeGeneratorBinding((LinearLayout) rootView, btnCopyToday,
          btnSaveImage, tvCurrentDate, tvExpiryDate, tvTodayCode);
    }
    // The thrown message carries the resource name, e.g. "com.valbetia.admin:id/tvTodayCode", not
    // the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
