/*
 * Holds typed references to the fourteen child views of the activity_settings layout, which
 * include morning and evening switches, status texts and several buttons. Both inflate overloads
 * inflate the layout and pass its root to bind. bind can also be handed an existing view tree.
 * bind resolves every child by id in a fixed order and builds the binding only when none is
 * missing. Otherwise it throws a NullPointerException naming the first missing view. Callers
 * therefore read the public fields without null checks, since they are final and set once by the
 * private constructor.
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

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed through getRoot. It is the same object bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddMessage;

  @NonNull
  public final Button btnChangePassword;

  @NonNull
  public final Button btnEveningEnd;

  @NonNull
  public final Button btnEveningStart;

  @NonNull
  public final Button btnMorningEnd;

  @NonNull
  public final Button btnMorningStart;

  @NonNull
  public final Button btnOutputNumber;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Switch switchEvening;

  @NonNull
  public final Switch switchMorning;

  @NonNull
  public final TextView tvEveningStatus;

  @NonNull
  public final TextView tvMorningStatus;

  @NonNull
  public final TextView tvTitle;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddMessage,
      @NonNull Button btnChangePassword, @NonNull Button btnEveningEnd,
      @NonNull Button btnEveningStart, @NonNull Button btnMorningEnd,
      @NonNull Button btnMorningStart, @NonNull Button btnOutputNumber, @NonNull Button btnReset,
      @NonNull ImageView ivBack, @NonNull Switch switchEvening, @NonNull Switch switchMorning,
      @NonNull TextView tvEveningStatus, @NonNull TextView tvMorningStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddMessage = btnAddMessage;
    this.btnChangePassword = btnChangePassword;
    this.btnEveningEnd = btnEveningEnd;
    this.btnEveningStart = btnEveningStart;
    this.btnMorningEnd = btnMorningEnd;
    this.btnMorningStart = btnMorningStart;
    this.btnOutputNumber = btnOutputNumber;
    this.btnReset = btnReset;
    this.ivBack = ivBack;
    this.switchEvening = switchEvening;
    this.switchMorning = switchMorning;
    this.tvEveningStatus = tvEveningStatus;
    this.tvMorningStatus = tvMorningStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root receives no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters built from its layout_*
    // attributes. Attaching is left to the addView call below, and bind runs in both cases.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Requires a non-null parent. A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return and reaches the throw below. Because
    // id is overwritten right before each lookup, it always holds the id whose lookup failed. For
    // example, if switchEvening and tvTitle are both absent, only switchEvening is reported,
    // because lookups stop at the first miss.
    missingId: {
      id = R.id.btnAddMessage;
      Button btnAddMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMessage == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      Button btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnEveningEnd;
      Button btnEveningEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEveningEnd == null) {
        break missingId;
      }

      id = R.id.btnEveningStart;
      Button btnEveningStart = ViewBindings.findChildViewById(rootView, id);
      if (btnEveningStart == null) {
        break missingId;
      }

      id = R.id.btnMorningEnd;
      Button btnMorningEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnMorningEnd == null) {
        break missingId;
      }

      id = R.id.btnMorningStart;
      Button btnMorningStart = ViewBindings.findChildViewById(rootView, id);
      if (btnMorningStart == null) {
        break missingId;
      }

      id = R.id.btnOutputNumber;
      Button btnOutputNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnOutputNumber == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switchEvening;
      Switch switchEvening = ViewBindings.findChildViewById(rootView, id);
      if (switchEvening == null) {
        break missingId;
      }

      id = R.id.switchMorning;
      Switch switchMorning = ViewBindings.findChildViewById(rootView, id);
      if (switchMorning == null) {
        break missingId;
      }

      id = R.id.tvEveningStatus;
      TextView tvEveningStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEveningStatus == null) {
        break missingId;
      }

      id = R.id.tvMorningStatus;
      TextView tvMorningStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMorningStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a LinearLayout. Any other root type throws
      // ClassCastException even though every child was found.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnAddMessage, btnChangePassword,
          btnEveningEnd, btnEveningStart, btnMorningEnd, btnMorningStart, btnOutputNumber, btnReset,
          ivBack, switchEvening, switchMorning, tvEveningStatus, tvMorningStatus, tvTitle);
    }
    // getResourceName gives the full name, e.g. "com.valbetia.admin:id/btnReset", so the message
    // identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
