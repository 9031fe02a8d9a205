/*
 * Ties the activity_copy_edit layout to typed fields: six buttons, three EditTexts and two
 * TextViews. inflate builds the view tree from that layout and hands its root to bind. bind finds
 * each view below the root and passes them to the private constructor. Every field is therefore
 * set once, never null, and fixed for the object's life. A layout lacking any of these IDs makes
 * bind throw instead of returning a partial binding.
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

public final class ActivityCopyEditBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnFillAbove;

  @NonNull
  public final Button btnFillBelow;

  @NonNull
  public final Button btnPast;

  @NonNull
  public final Button btnReplace;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etReplaceText;

  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final TextView tvCopyTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only path that builds an instance, and bind calls it only after every
   * lookup has found its view. The arguments are stored as plain references.
   */
  private ActivityCopyEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnCopy, @NonNull Button btnFillAbove, @NonNull Button btnFillBelow,
      @NonNull Button btnPast, @NonNull Button btnReplace, @NonNull EditText etContent,
      @NonNull EditText etReplaceText, @NonNull EditText etSearchText,
      @NonNull TextView tvCopyTitle, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnCopy = btnCopy;
    this.btnFillAbove = btnFillAbove;
    this.btnFillBelow = btnFillBelow;
    this.btnPast = btnPast;
    this.btnReplace = btnReplace;
    this.etContent = etContent;
    this.etReplaceText = etReplaceText;
    this.etSearchText = etSearchText;
    this.tvCopyTitle = tvCopyTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attach, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityCopyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, and parent only supplies layout params. Attaching is done by hand below;
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_copy_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the view is already inside parent if a missing ID makes
    // bind throw.
    return bind(root);
  }

  @NonNull
  public static ActivityCopyEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    // id is assigned before each lookup, so on a break it holds the ID that failed. The block can
    // end only through its return, so the code after it runs only after a break.
    missingId: {
      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnFillAbove;
      Button btnFillAbove = ViewBindings.findChildViewById(rootView, id);
      if (btnFillAbove == null) {
        break missingId;
      }

      id = R.id.btnFillBelow;
      Button btnFillBelow = ViewBindings.findChildViewById(rootView, id);
      if (btnFillBelow == null) {
        break missingId;
      }

      id = R.id.btnPast;
      Button btnPast = ViewBindings.findChildViewById(rootView, id);
      if (btnPast == null) {
        break missingId;
      }

      id = R.id.btnReplace;
      Button btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etReplaceText;
      EditText etReplaceText = ViewBindings.findChildViewById(rootView, id);
      if (etReplaceText == null) {
        break missingId;
      }

      id = R.id.etSearchText;
      EditText etSearchText = ViewBindings.findChildViewById(rootView, id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.tvCopyTitle;
      TextView tvCopyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityCopyEditBinding((LinearLayout) rootView, btnClear, btnCopy, btnFillAbove,
          btnFillBelow, btnPast, btnReplace, etContent, etReplaceText, etSearchText, tvCopyTitle,
          tvTips);
    }
    // Example: if btnClear and btnCopy resolve but btnFillAbove does not, the break leaves id =
    // R.id.btnFillAbove and the message ends with a name of the form package:id/btnFillAbove.
    // Later IDs are never checked, so only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
