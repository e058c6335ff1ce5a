/*
 * Has dagger-android generate an injector for FileUploadService, with AddAttachmentServiceModule
 * supplying that service's own bindings.
 */
package com.dratelin.di

import com.dratelin.attachment.service.AddAttachmentServiceModule
import com.dratelin.attachment.service.FileUploadService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceBuilderModule {

    @ContributesAndroidInjector(modules = [AddAttachmentServiceModule::class])
    abstract fun bindUploadService(): FileUploadService
}
