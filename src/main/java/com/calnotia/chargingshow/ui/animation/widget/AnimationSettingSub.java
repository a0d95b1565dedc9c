package com.calnotia.chargingshow.ui.animation.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.calnotia.chargingshow.R;
import com.calnotia.chargingshow.databinding.LayoutAnimationSettingSubBinding;
import com.calnotia.chargingshow.widget.popup.PopListWindow;
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton;

import unnamed.bu1;
import unnamed.ks1;
import unnamed.nz0;
import unnamed.st1;
import unnamed.tt1;
import unnamed.vs1;
import unnamed.wt1;
import unnamed.wu1;
import unnamed.zp1;

/**
 * 动画设置子界面
 *
 */
public final class AnimationSettingSub extends FrameLayout implements LifecycleObserver {

   public static final wu1[] $$delegatedProperties;

   // 动画播放选项选择监听
   private vs1<? super String, zp1> mAnimPlayListener;

   // 动画播放结束方式选择监听
   private vs1<? super String, zp1> mAnimTapListener;

   // 仅锁屏状态监听
   private vs1<? super Boolean, zp1> mOnlyScreenListener;

   // 返回主界面监听
   private ks1<zp1> mBackToMainListener;

   private PopListWindow mPlayListPopup;

   private PopListWindow mTapListPopup;

   private boolean isForcedEnd;



   public AnimationSettingSub(@NonNull Context context) {
      this(context, null);
   }

   public AnimationSettingSub(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AnimationSettingSub(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      initListener();
   }

   /**
    * 切换侧边动画播放设置箭头图标
    */
   private void changePlayArrowIcon(@DrawableRes int id) {
      Drawable drawable = ResourcesCompat.getDrawable(getResources(), id,
            null);
      if (drawable != null) {
         drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      }
      getBinding().mAnimPlayOptionTv.setCompoundDrawables(null, null, drawable, null);
   }

   /**
    * 切换侧边动画结束方式箭头图标
    */
   private void changeTapArrowIcon(@DrawableRes int id) {
      Drawable drawable = ResourcesCompat.getDrawable(getResources(), id,
            null);
      if (drawable != null) {
         drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      }
      getBinding().mAnimTabOptionTv.setCompoundDrawables(null, null, drawable, null);
   }

   private LayoutAnimationSettingSubBinding getBinding() {
      return (LayoutAnimationSettingSubBinding) bindingDelegate.a(this, $$delegatedProperties[0]);
   }

   private final nz0 bindingDelegate = new nz0(
         LayoutAnimationSettingSubBinding.class,
         LayoutInflater.from(getContext()),
         null, 4, null);

   /**
    * 界面点击监听
    */
   private void initListener() {
      getBinding().mAnimPlayOptionTv.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            showPlayPopup();
            if (mPlayListPopup != null && mPlayListPopup.isShowing()) {
               changePlayArrowIcon(R.drawable.arrow_up_x);
            }
         }
      });
      getBinding().mAnimTabOptionTv.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            showTapPopup();
            if (mTapListPopup != null && mTapListPopup.isShowing()) {
               changeTapArrowIcon(R.drawable.arrow_up_x);
            }
         }
      });
      getBinding().mOnlyLockScreenBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(SwitchButton button, boolean checked) {
            if (mOnlyScreenListener != null) {
               mOnlyScreenListener.invoke(checked);
            }
         }
      });
      getBinding().mBackFl.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (mBackToMainListener != null) {
               mBackToMainListener.invoke();
            }
         }
      });
   }

   /**
    * 展示动画播放选项列表
    */
   private void showPlayPopup() {
      String[] options;
      if (isForcedEnd) {
         options = new String[] {
               getContext().getString(
                     R.string.animation_play_option8)
         };
      } else {
         options = getResources().getStringArray(R.array.AnimPlayOptions);
         st1.d(options, "resources.getStringArray(R.array.AnimPlayOptions)");
      }

      Context context = getContext();
      st1.d(context, "context");
      PopListWindow window = new PopListWindow(context);
      int width1 = getBinding().mAnimPlayOptionTv.getWidth();
      PopListWindow.setSize$default(window, width1, 0, 2, null);
      Context context1 = getContext();
      st1.d(context1, "context");
      window.setData(context1, options);
      final class PlayOptionSelector extends tt1 implements vs1 {
         PlayOptionSelector() {
            super(1);
         }

         public final void select(String it) {
            st1.e(it, "it");
            TextView textView = getBinding().mAnimPlayOptionTv;
            st1.d(textView, "binding.mAnimPlayOptionTv");
            textView.setText(it);
            if (mAnimPlayListener != null) {
               mAnimPlayListener.invoke(it);
            }
         }

         @Override
         public Object invoke(Object item) {
            select((String) item);
            return zp1.a;
         }
      }

      window.setOnItemClickListener((vs1) (new PlayOptionSelector()));
      this.mPlayListPopup = window;
      if (window != null) {
         window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
               changePlayArrowIcon(R.drawable.arrow_down_x);
            }
         });
      }

      PopListWindow popListWindow = this.mPlayListPopup;
      if (popListWindow != null) {
         TextView anchor = getBinding().mAnimPlayOptionTv;
         st1.d(anchor, "binding.mAnimPlayOptionTv");
         PopListWindow.show$default(popListWindow, (View) anchor, 0, 0, 6, null);
      }

   }

   /**
    * 修改动画结束方式列表
    */
   private void showTapPopup() {
      String[] options = getResources().getStringArray(R.array.AnimTapOptions);
      st1.d(options, "resources.getStringArray(R.array.AnimTapOptions)");

      Context context = getContext();
      st1.d(context, "context");
      PopListWindow window = new PopListWindow(context);
      int width = getBinding().mAnimTabOptionTv.getWidth();
      PopListWindow.setSize$default(window, width, 0, 2, null);
      Context context1 = getContext();
      st1.d(context1, "context");
      window.setData(context1, options);

      final class TapOptionSelector extends tt1 implements vs1 {
         TapOptionSelector() {
            super(1);
         }

         public final void select(String it) {
            st1.e(it, "it");
            TextView textView = getBinding().mAnimTabOptionTv;
            st1.d(textView, "binding.mAnimTabOptionTv");
            textView.setText(it);
            if (mAnimTapListener != null) {
               mAnimTapListener.invoke(it);
            }
         }

         @Override
         public Object invoke(Object item) {
            select((String) item);
            return zp1.a;
         }
      }

      window.setOnItemClickListener((vs1) (new TapOptionSelector()));
      this.mTapListPopup = window;
      if (window != null) {
         window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
               changeTapArrowIcon(R.drawable.arrow_down_x);
            }
         });
      }

      PopListWindow popListWindow = this.mTapListPopup;
      if (popListWindow != null) {
         TextView anchor = getBinding().mAnimTabOptionTv;
         st1.d(anchor, "binding.mAnimTabOptionTv");
         PopListWindow.show$default(popListWindow, (View) anchor, 0, 0, 6, null);
      }

   }

   /**
    * 清除列表显示，以及相关回掉
    */
   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public final void destroy() {
      if (mPlayListPopup != null) {
         mPlayListPopup.dismiss();
         this.mPlayListPopup = null;
      }

      if (mTapListPopup != null) {
         mTapListPopup.dismiss();
         this.mTapListPopup = null;
      }

      if (mAnimPlayListener != null) {
         this.mAnimPlayListener = null;
      }

      if (mAnimTapListener != null) {
         this.mAnimTapListener = null;
      }

      if (mBackToMainListener != null) {
         this.mBackToMainListener = null;
      }

      if (mOnlyScreenListener != null) {
         this.mOnlyScreenListener = null;
      }

   }

   // 添加动画播放选项监听
   public final void setAnimPlayListener(@NonNull vs1<? super String, zp1> listener) {
      st1.e(listener, "listener");
      this.mAnimPlayListener = listener;
   }

   // 添加动画结束方式选项监听
   public final void setAnimTapListener(@NonNull vs1<? super String, zp1> listener) {
      st1.e(listener, "listener");
      this.mAnimTapListener = listener;
   }

   // 添加返回主界面监听
   public final void setBackToMainListener(@NonNull ks1<zp1> listener) {
      st1.e(listener, "listener");
      this.mBackToMainListener = listener;
   }

   /**
    * 根据传递过来的参数，刷新界面文本《根据播放设置应用的数据变化展示》
    */
   public final void setData(boolean onlyLockScreen, @NonNull String duration,
                             @NonNull String finishType, boolean isForcedEnd) {
      st1.e(duration, "duration");
      st1.e(finishType, "finishType");
      SwitchButton switchButton = getBinding().mOnlyLockScreenBtn;
      st1.d(switchButton, "binding.mOnlyLockScreenBtn");
      switchButton.setChecked(onlyLockScreen);
      TextView textView = getBinding().mAnimPlayOptionTv;
      st1.d(textView, "binding.mAnimPlayOptionTv");
      textView.setText(duration);
      textView = getBinding().mAnimTabOptionTv;
      st1.d(textView, "binding.mAnimTabOptionTv");
      textView.setText(finishType);

      this.isForcedEnd = isForcedEnd;
   }

   public final void setOnlyLockScreen(boolean onlyLockScreen) {
      SwitchButton switchButton = getBinding().mOnlyLockScreenBtn;
      st1.d(switchButton, "binding.mOnlyLockScreenBtn");
      switchButton.setChecked(onlyLockScreen);
   }

   public final void setOnlyLockScreenListener(@NonNull vs1<? super Boolean, zp1> listener) {
      st1.e(listener, "listener");
      this.mOnlyScreenListener = listener;
   }

   static {
      wu1[] properties = new wu1[1];
      wt1 bindingProperty = new wt1(AnimationSettingSub.class, "binding",
            "getBinding()Lcom/calnotia/chargingshow/databinding/LayoutAnimationSettingSubBinding;", 0);
      bu1.d(bindingProperty);
      properties[0] = bindingProperty;
      $$delegatedProperties = properties;
   }
}
