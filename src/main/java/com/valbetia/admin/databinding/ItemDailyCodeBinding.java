/*
 * Binds the item_daily_code layout, a CardView holding a copy button and two text views. Either
 * inflate overload inflates the layout and passes its root to bind, which looks up the three
 * children by id. bind creates the binding only if all three are found; otherwise it throws a
 * NullPointerException with the missing view's resource name.
 */
package com.valbetia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetia.admin.R;

public final class ItemDailyCodeBinding implements ViewBinding {
  /**
   * bind casts the received view to CardView. A layout whose top view is not a CardView fails
   * there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDate;

  private ItemDailyCodeBinding(@NonNull CardView rootView, @NonNull Button btnCopy,
      @NonNull TextView tvCode, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvCode = tvCode;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. Attaching happens through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the first absent view. A
    // missing btnCopy stops the checks before tvCode and tvDate.
    missingId: {
      id = R.id.btnCopy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemDailyCodeBinding((CardView) rootView, btnCopy, tvCode, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
