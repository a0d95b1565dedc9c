/*
 * Base ViewModel that gives each subclass instance, such as ShareViewModel, its own error channel;
 * getErrorLiveData returns that same field every time.
 */
package com.calnotia.chargingshow.base.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.ErrorInfo;

public class BaseViewModel extends ViewModel {
    // 错误提示
    private final MutableLiveData<ErrorInfo> errorLiveData = new MutableLiveData<>();

    public final MutableLiveData<ErrorInfo> getErrorLiveData() {
        return errorLiveData;
    }
}
