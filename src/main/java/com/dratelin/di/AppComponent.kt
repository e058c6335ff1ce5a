/*
 * Builds the application's root Dagger graph from the listed modules, keeps one instance of each
 * @Singleton binding for the component's life, and injects MyApplication through AndroidInjector.
 */
package com.dratelin.di

import android.app.Application
import com.dratelin.MyApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        ActivityBuilderModule::class,
        BuiltActivitiesModule::class,
        AppModule::class,
        DatabaseModule::class,
        NetworkModule::class,
        ApiModule::class,
        RepositoryModule::class,
        ServiceBuilderModule::class
    ]
)
interface AppComponent : AndroidInjector<MyApplication> {

    @Component.Builder
    interface Builder {
        /**
         * The Application has to be bound here before build, because AppModule's and
         * DatabaseModule's providers take it as a dependency.
         */
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
