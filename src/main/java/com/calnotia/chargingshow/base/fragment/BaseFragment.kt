/*
 * Gives subclasses a fixed lifecycle with template hooks, and hands out ViewModels from three
 * scopes. onAttach stores the host and calls initViewModel. onCreateView returns getBindingRoot,
 * onViewCreated runs init and then observe, and the first onResume runs lazyLoadData. Each scope
 * caches its ViewModelProvider on first request: the fragment, the host activity, or App with the
 * Android application factory. The activity and application scopes read mActivity, so call them
 * only after onAttach.
 */
package com.calnotia.chargingshow.base.fragment

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calnotia.chargingshow.app.App

abstract class BaseFragment : Fragment() {

    /**
     * Set after the first lazyLoadData and kept only in this instance. A recreated fragment loads
     * again, but a view rebuilt on the same instance does not.
     */
    private var lazyLoaded = false
    private var mFragmentProvider: ViewModelProvider? = null
    private var mActivityProvider: ViewModelProvider? = null
    private var mApplicationProvider: ViewModelProvider? = null

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: AppCompatActivity


    private fun checkActivity(fragment: Fragment) {
        fragment.activity
            ?: throw IllegalStateException("Can't create ViewModelProvider for detached fragment")
    }


    private fun checkApplication(activity: Activity): Application {
        return activity.application
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.")
    }


    /**
     * Requires an attached fragment and an activity with an Application, then returns the shared
     * AndroidViewModelFactory for that Application.
     */
    private fun getApplicationFactory(activity: Activity): ViewModelProvider.Factory {
        checkActivity(this)
        return ViewModelProvider.AndroidViewModelFactory.getInstance(
            checkApplication(
                activity
            )
        )
    }


    open fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        if (mFragmentProvider == null) {
            mFragmentProvider = ViewModelProvider(this)
        }
        return mFragmentProvider!!.get(modelClass)
    }


    fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) {
            mActivityProvider = ViewModelProvider(mActivity)
        }
        return mActivityProvider!!.get(modelClass)
    }


    /**
     * Casts applicationContext to App, which must serve as the ViewModelStoreOwner. Instances
     * therefore come from App's store, not from an activity's.
     */
    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T {
        if (mApplicationProvider == null) {
            mApplicationProvider =
                ViewModelProvider(mActivity.applicationContext as App, getApplicationFactory(mActivity))
        }
        return mApplicationProvider!!.get(modelClass)
    }


    override fun onAttach(context: Context) {
        super.onAttach((context))
        // Throws ClassCastException when the host is not an AppCompatActivity. It is set before
        // initViewModel so that hook can use the activity or application scope.
        mActivity = (context as AppCompatActivity)
        initViewModel()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBindingRoot()
    }


    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoadData()
            lazyLoaded = true
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(savedInstanceState)
        observe()
    }


    open fun initViewModel() {}


    abstract fun getBindingRoot(): View


    open fun lazyLoadData() {}


    abstract fun init(savedInstanceState: Bundle?)


    open fun observe() {}
}
