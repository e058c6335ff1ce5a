/*
 * Dagger implements the abstract Binds method, so asking for a Service yields the push service
 * instance.
 */
package com.dratelin.fcm

import android.app.Service
import dagger.Binds
import dagger.Module

/**
 * The push service's bindings: the service itself, as a plain Service.
 */
@Module
abstract class FirebaseMessagingServiceModule {

    @Binds
    abstract fun bindService(service: MyFirebaseMessagingService): Service
}
