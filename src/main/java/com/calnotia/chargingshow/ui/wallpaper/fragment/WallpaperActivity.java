/*
 * Sets up a wallpaper screen with a tabbed pager and two actions: opening the collection screen,
 * and picking one image to add. A picked image is copied into the wallpaper directory under a
 * timestamp name. When the copy exists, the example screen opens with that path. The view binding
 * is resolved through a delegate keyed by the property reference built in the static block.
 */
package com.calnotia.chargingshow.ui.wallpaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.luck.picture.lib.entity.LocalMedia;
import com.calnotia.chargingshow.base.activity.BaseActivity;
import com.calnotia.chargingshow.databinding.FragmentWallpaperBinding;
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperCollectActivity;
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperExampleActivity;
import com.calnotia.chargingshow.ui.wallpaper.adapter.WallpaperPageAdapter;

import java.io.File;
import java.util.List;

import unnamed.ActivityBindingDelegate;
import unnamed.FileHelper;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.KProperty;
import unnamed.PictureSelectHelper;
import unnamed.PropertyReference1Impl;
import unnamed.Reflection;
import unnamed.StoragePaths;
import unnamed.Unit;

public final class WallpaperActivity extends BaseActivity {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Supplies FragmentWallpaperBinding for this activity whenever getBinding reads it.
     */
    private final ActivityBindingDelegate binding$delegate = new ActivityBindingDelegate(FragmentWallpaperBinding.class, this);

    static {
        // Reflective handle for the binding property; getBinding passes it to the delegate as the
        // property whose value is requested.
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(WallpaperActivity.class, "binding", "getBinding()Lcom/calnotia/chargingshow/databinding/FragmentWallpaperBinding;", 0);
        Reflection.property1(bindingProperty);
        $$delegatedProperties = new KProperty[]{bindingProperty};
    }

    private final FragmentWallpaperBinding getBinding() {
        return (FragmentWallpaperBinding) this.binding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    private final void initListener() {
        getBinding().mCollectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WallpaperActivity.this.startActivity(new Intent(WallpaperActivity.this, WallpaperCollectActivity.class));
            }
        });
        getBinding().mAddWallpaperIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Asks for a single picture and forwards the resulting list to
                // saveCustomWallpaper.
                PictureSelectHelper.selectPicture$default(PictureSelectHelper.INSTANCE, WallpaperActivity.this, 1, false, new Function1() {
                    public final void b(List<LocalMedia> it) {
                        Intrinsics.checkNotNullParameter(it, "result");
                        WallpaperActivity.this.saveCustomWallpaper(it);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        b((List) obj);
                        return Unit.INSTANCE;
                    }
                }, 4, null);
            }
        });
    }

    private final void initWallpaperPage() {
        ViewPager2 viewPager2 = getBinding().mViewPager2;
        Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.mViewPager2");
        // Pages come from WallpaperPageAdapter, which is built with this activity as its host.
        viewPager2.setAdapter(new WallpaperPageAdapter(this));
        ViewPager2Delegate.Companion companion = ViewPager2Delegate.Companion;
        ViewPager2 viewPager22 = getBinding().mViewPager2;
        Intrinsics.checkNotNullExpressionValue(viewPager22, "binding.mViewPager2");
        companion.a(viewPager22, getBinding().mDslTabLayout);
    }

    private final void saveCustomWallpaper(List<LocalMedia> list) {
        // Empty selections are ignored, and only the first item is used even if several are
        // returned.
        if (true ^ list.isEmpty()) {
            File file = new File(list.get(0).getRealPath());
            if (file.exists()) {
                // The current time in milliseconds becomes the file name, for example
                // 1234567890123, so saves get distinct names unless two happen in the same
                // millisecond.
                String valueOf = String.valueOf(System.currentTimeMillis());
                StoragePaths paths = StoragePaths.INSTANCE;
                // The path given to the example screen is the wallpaper directory string joined
                // directly to the timestamp name, the same directory and name handed to copyFile.
                String str = paths.getWallpaperDir() + valueOf;
                File copiedFile = FileHelper.copyFile$default(FileHelper.INSTANCE, file, paths.getWallpaperDir(), valueOf, false, 8, null);
                // The example screen opens only when copyFile returned a file that exists; a null
                // result or missing file ends the save with no further action.
                if (copiedFile != null && copiedFile.exists()) {
                    WallpaperExampleActivity.Companion.start$default(WallpaperExampleActivity.Companion, this, str, false, 4, null);
                }
            }
        }
    }

    @Override
    public void init(Bundle bundle) {
        initListener();
        initWallpaperPage();
    }
}
