/*
 * Wraps the scan-record detail layout: a LinearLayout root plus two ImageViews and six TextViews.
 * inflate inflates the layout and hands its root to bind, which can also be used on a view
 * inflated elsewhere. bind looks up the eight children in field order. It either returns a binding
 * with all of them set or throws a NullPointerException naming the first id it could not find.
 */
package com.calnotia.chargingshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnotia.chargingshow.R;

/**
 * Binds include_scan_record_detail: the back button, the record's icon, title and content, and
 * its open, delete, share and copy actions.
 */
public final class IncludeScanRecordDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView mRecordDetailOpenWebTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView copyTv;

  public IncludeScanRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn,
      @NonNull ImageView iconIv,
      @NonNull TextView titleTv,
      @NonNull TextView contentTv,
      @NonNull TextView mRecordDetailOpenWebTv,
      @NonNull TextView deleteTv,
      @NonNull TextView shareTv,
      @NonNull TextView copyTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
    this.contentTv = contentTv;
    this.mRecordDetailOpenWebTv = mRecordDetailOpenWebTv;
    this.deleteTv = deleteTv;
    this.shareTv = shareTv;
    this.copyTv = copyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScanRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeScanRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams from that parent without adding it.
    // The addView below then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_scan_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeScanRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this block leaves it holding the id of the
    // first missing view and skips the lookups after it. For example, a layout without titleTv
    // stops at the third lookup.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.mRecordDetailOpenWebTv;
      TextView mRecordDetailOpenWebTv = ViewBindings.findChildViewById(rootView, id);
      if (mRecordDetailOpenWebTv == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.copyTv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new IncludeScanRecordDetailBinding((LinearLayout) rootView, backBtn, iconIv, titleTv, contentTv, mRecordDetailOpenWebTv, deleteTv, shareTv, copyTv);
    }
    // getResourceName turns the int id into its resource name for the message, and itself throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
