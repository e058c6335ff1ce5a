/*
 * Provides the upload handler for FileUploadService. Dagger supplies the service itself, an
 * OkHttpClient under the AmazonS3 qualifier and both attachment repositories, and the handler is
 * built anew each time it is requested.
 */
package com.dratelin.attachment.service

import com.dratelin.data.qualifiers.AmazonS3
import com.dratelin.data.repositories.attachment.AttachmentAmazonS3Repository
import com.dratelin.data.repositories.attachment.AttachmentRepository
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

/**
 * What FileUploadService is injected with: the handler of its uploads, working in the service's
 * context.
 */
@Module
object AddAttachmentServiceModule {

    @JvmStatic
    @Provides
    fun provideUploadServiceBusinessHandler(
        service: FileUploadService,
        @AmazonS3 okHttpClient: OkHttpClient,
        attachmentRepository: AttachmentRepository,
        attachmentAmazonS3Repository: AttachmentAmazonS3Repository
    ): UploadServiceBusinessHandler =
        UploadServiceBusinessHandler(okHttpClient, service, attachmentRepository, attachmentAmazonS3Repository)
}
