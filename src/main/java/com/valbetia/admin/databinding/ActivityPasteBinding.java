/*
 * Binds the activity_paste layout, whose root is a RelativeLayout, to three buttons, an EditText,
 * a nested RelativeLayout header and three TextViews. inflate creates the tree, and bind collects
 * each view by ID below the root, throwing on the first absent one. As a result, the private
 * constructor only ever receives a full set.
 */
package com.valbetia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetia.admin.R;

public final class ActivityPasteBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, not LinearLayout, and getRoot returns that type; bind's cast requires
   * the layout root to match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPaste;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPasteArea;

  /**
   * A container rather than a leaf, but it is looked up like the others and held as a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvLastTotal;

  @NonNull
  public final TextView tvTitle;

  private ActivityPasteBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPaste, @NonNull Button btnSubmit, @NonNull EditText etPasteArea,
      @NonNull RelativeLayout header, @NonNull TextView tvGrandTotal, @NonNull TextView tvLastTotal,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPaste = btnPaste;
    this.btnSubmit = btnSubmit;
    this.etPasteArea = etPasteArea;
    this.header = header;
    this.tvGrandTotal = tvGrandTotal;
    this.tvLastTotal = tvLastTotal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the layout's root. With true it would return
    // parent, which bind could not use.
    View root = inflater.inflate(R.layout.activity_paste, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    // findChildViewById searches only the root's children and their descendants, so the root
    // itself never matches an ID, including header. It returns null for a root that is not a
    // ViewGroup, so such a root fails at btnCancel.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPaste;
      Button btnPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etPasteArea;
      EditText etPasteArea = ViewBindings.findChildViewById(rootView, id);
      if (etPasteArea == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvLastTotal;
      TextView tvLastTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTotal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructing only here keeps the rule that each public field is non-null.
      return new ActivityPasteBinding((RelativeLayout) rootView, btnCancel, btnPaste, btnSubmit,
          etPasteArea, header, tvGrandTotal, tvLastTotal, tvTitle);
    }
    // Example: with header removed from the layout, btnCancel through etPasteArea resolve, id is
    // R.id.header at the break, and the exception names header; the three TextViews are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
