/*
 * Sets up the process after Dagger injection. It installs the injected BindingAdapters as the
 * default data-binding component, clears stored filters and listens for a local
 * "refresh_school_token" broadcast. That broadcast makes refreshSchoolToken fetch a new token on a
 * coroutine. If the result counts as success, the app restarts from the splash screen in a fresh
 * task.
 */
package com.dratelin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dratelin.core.utils.android.prefs
import com.dratelin.data.binding.BindingAdapters
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepository
import com.dratelin.di.DaggerAppComponent
import com.facebook.soloader.SoLoader
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class MyApplication : DaggerApplication() {

    companion object {
        private const val FLURRY_KEY = "YOUR_FLURRY_KEY"
    }

    @Inject
    lateinit var bindingAdapters: BindingAdapters

    @Inject
    lateinit var switchSchoolsRepository: SwitchSchoolsRepository

    override fun onCreate() {
        super.onCreate()
        SoLoader.init(this, false)
        // The component reads bindingAdapters only when a binding asks for it, so the lateinit
        // field must be injected before any binding is inflated.
        DataBindingUtil.setDefaultComponent(object : DataBindingComponent {
            override fun getBindingAdapters(): BindingAdapters {
                return this@MyApplication.bindingAdapters
            }
        })
        // Both filter preferences are nulled on each process start, so they never survive a
        // restart.
        resetPrefsFilters()

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(broadCastReceiver, IntentFilter("refresh_school_token"))
    }

    private fun resetPrefsFilters() {
        prefs().filters = null
        prefs().selectedFilters = null
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        val application = DaggerAppComponent.builder()
                .application(this)
                .build()
        application.inject(this)
        return application
    }

    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context, intent: Intent) {
            refreshSchoolToken()
        }
    }

    fun refreshSchoolToken() {
        GlobalScope.launch {
            val resource: Resource<BaseWrapper<*>> = try {
                val wrapper = switchSchoolsRepository.refreshSchoolToken()
                // Success means success is true or the message is one of three fixed strings. So
                // success=false with "Not found" still restarts the app, and any other reply
                // becomes a Business error with the message and code.
                if (wrapper.success == true || wrapper.message == "No Results"
                        || wrapper.message == "Not found" || wrapper.message == "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f")
                    Resource.Success(wrapper)
                else Resource.Error(
                        exception = NetworkException.Business(wrapper.message, wrapper.code),
                        data = wrapper
                )
            } catch (exception: Exception) {
                // An exception becomes a Resource.Error, so the coroutine ends without restarting.
                Resource.Error(exception.getRequestException())
            }
            if (resource.isSuccess()) {
                val intent = Intent("com.dratelin.splash.SplashActivity").setPackage(applicationContext.packageName)
                // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK
                // drops the existing back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                applicationContext.startActivity(intent)
            }
        }

    }
}
