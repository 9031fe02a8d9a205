/*
 * Binds the activity_daily_code layout to two buttons, an EditText and two TextViews found under
 * its root, and both inflate overloads end in bind. A missing ID stops bind with an exception
 * naming it, so a returned object always has all five views.
 */
package com.valbetia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetia.admin.R;

public final class ActivityDailyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnterCode;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final EditText etDailyCode;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvError;

  /**
   * Reached only from bind after every lookup has found its view, so no field is ever null.
   */
  private ActivityDailyCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnterCode,
      @NonNull Button btnGetCode, @NonNull EditText etDailyCode, @NonNull TextView tvCurrentDate,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnEnterCode = btnEnterCode;
    this.btnGetCode = btnGetCode;
    this.etDailyCode = etDailyCode;
    this.tvCurrentDate = tvCurrentDate;
    this.tvError = tvError;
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
  public static ActivityDailyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without adding the
    // view. attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_daily_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    // Lookups run in field order and the first missing view wins. For example, if etDailyCode is
    // absent, id is R.id.etDailyCode at the break, and tvCurrentDate and tvError are never looked
    // up.
    missingId: {
      id = R.id.btnEnterCode;
      Button btnEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterCode == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.etDailyCode;
      EditText etDailyCode = ViewBindings.findChildViewById(rootView, id);
      if (etDailyCode == null) {
        break missingId;
      }

      id = R.id.tvCurrentDate;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top view must be one or a
      // ClassCastException follows.
      return new ActivityDailyCodeBinding((LinearLayout) rootView, btnEnterCode, btnGetCode,
          etDailyCode, tvCurrentDate, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
