/*
 * Binds the popup_list_item layout, whose root is a single TextView; bind performs no lookup, so
 * the root and the mRecyclerView field are the same TextView object.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnotia.chargingshow.R;

public final class PopupListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mRecyclerView;

  private PopupListItemBinding(@NonNull TextView rootView, @NonNull TextView mRecyclerView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment is left to addView below, and a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.popup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupListItemBinding bind(@NonNull View rootView) {
    // Rejects a null root before the cast and names the parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, otherwise this cast throws ClassCastException.
    TextView mRecyclerView = (TextView) rootView;

    return new PopupListItemBinding((TextView) rootView, mRecyclerView);
  }
}
