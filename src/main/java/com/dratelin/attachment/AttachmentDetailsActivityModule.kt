/*
 * Wires the attachment details screen's dependencies for Dagger. The launched activity is exposed
 * as an AppCompatActivity, and the storage providers, the factory and the view model lookup all
 * draw on it. The factory reads the screen's arguments from the activity's intent and combines
 * them with the repositories and storage objects. The view model is then fetched through that
 * factory.
 */
package com.dratelin.attachment

import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.storage.OfflineStorage
import com.dratelin.storage.OfflineStorageImpl
import com.dratelin.storage.Storage
import com.dratelin.storage.StorageImpl
import com.dratelin.storage.StorageLegacyImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
internal abstract class AttachmentDetailsActivityModule {

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(
            activity: AppCompatActivity,
            factory: AttachmentDetailsViewModelFactory
        ): AttachmentDetailsViewModel {
            // The provider is scoped to the activity, so the same view model instance comes back
            // after configuration changes. The factory is consulted only when no instance exists
            // yet.
            return ViewModelProvider(activity, factory)[AttachmentDetailsViewModel::class.java]
        }

        @Provides
        @JvmStatic
        fun provideAttachmentDetailsViewModelFactory(
            application: Application,
            activity: AppCompatActivity,
            attachmentRepository: AttachmentRepository,
            userRepository: UserRepository,
            storage: Storage,
            offlineVideosRepository: OfflineVideosRepository,
            offlineStorage: OfflineStorage,
        ): AttachmentDetailsViewModelFactory {
            // The activity must be started with intent extras holding its navigation arguments; a
            // null bundle makes this line throw.
            val args =
                AttachmentDetailsActivityArgs.fromBundle(activity.intent.extras!!)
            return AttachmentDetailsViewModelFactory(
                application,
                args,
                attachmentRepository,
                userRepository,
                storage,
                args.imageBackground,
                offlineVideosRepository,
                offlineStorage,
            )
        }

        @Provides
        @JvmStatic
        fun provideStorage(
            activity: AppCompatActivity,
        ): Storage {
            // API 29 (Q) and above get StorageImpl; for example, a device on API 28 falls back to
            // StorageLegacyImpl.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                StorageImpl(activity)
            else
                StorageLegacyImpl(activity)
        }

        @Provides
        @JvmStatic
        fun provideOfflineStorage(
            activity: AppCompatActivity
        ): OfflineStorage {
            return OfflineStorageImpl(activity)
        }
    }

    /**
     * Lets the injected AttachmentDetailsActivity satisfy every AppCompatActivity parameter in the
     * providers above.
     */
    @Binds
    abstract fun bindActivity(activity: AttachmentDetailsActivity): AppCompatActivity
}
