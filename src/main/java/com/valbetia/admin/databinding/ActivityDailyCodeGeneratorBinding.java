/*
 * Binds the activity_daily_code_generator layout to ten typed views: four buttons, one EditText,
 * one RecyclerView and four TextViews. inflate builds the tree, optionally attaches it to a
 * parent, and always finishes in bind. bind finds each view under the root in a fixed order and
 * constructs the binding only once all are present. The object just holds these references; it
 * keeps no other state and sets nothing on the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetia.admin.R;

public final class ActivityDailyCodeGeneratorBinding implements ViewBinding {
  /**
   * The view bind received, stored as a LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopyToday;

  @NonNull
  public final Button btnSaveImage;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final Button btnUploadImage;

  @NonNull
  public final EditText etMessage;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvUploadedImages;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvNoImages;

  @NonNull
  public final TextView tvTodayCode;

  private ActivityDailyCodeGeneratorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCopyToday, @NonNull Button btnSaveImage, @NonNull Button btnSendMessage,
      @NonNull Button btnUploadImage, @NonNull EditText etMessage,
      @NonNull RecyclerView rvUploadedImages, @NonNull TextView tvCurrentDate,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvNoImages, @NonNull TextView tvTodayCode) {
    this.rootView = rootView;
    this.btnCopyToday = btnCopyToday;
    this.btnSaveImage = btnSaveImage;
    this.btnSendMessage = btnSendMessage;
    this.btnUploadImage = btnUploadImage;
    this.etMessage = etMessage;
    this.rvUploadedImages = rvUploadedImages;
    this.tvCurrentDate = tvCurrentDate;
    this.tvExpiryDate = tvExpiryDate;
    this.tvNoImages = tvNoImages;
    this.tvTodayCode = tvTodayCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyCodeGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyCodeGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout's own root; with true it would
    // return parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_daily_code_generator, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyCodeGeneratorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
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

      id = R.id.btnSendMessage;
      Button btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.btnUploadImage;
      Button btnUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImage == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.rvUploadedImages;
      // findChildViewById is generic and the result is typed by this local. A view with this ID
      // but of another type would fail with ClassCastException, not with the missing-ID exception
      // below.
      RecyclerView rvUploadedImages = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadedImages == null) {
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

      id = R.id.tvNoImages;
      TextView tvNoImages = ViewBindings.findChildViewById(rootView, id);
      if (tvNoImages == null) {
        break missingId;
      }

      id = R.id.tvTodayCode;
      TextView tvTodayCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCode == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, which keeps every public field non-null.
      return new ActivityDailyCodeGeneratorBinding((LinearLayout) rootView, btnCopyToday,
          btnSaveImage, btnSendMessage, btnUploadImage, etMessage, rvUploadedImages, tvCurrentDate,
          tvExpiryDate, tvNoImages, tvTodayCode);
    }
    // Example: if only tvNoImages is absent, the first nine lookups succeed and the tenth breaks,
    // so the message names tvNoImages; tvTodayCode is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
