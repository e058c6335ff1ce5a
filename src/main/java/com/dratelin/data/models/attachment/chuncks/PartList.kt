package com.dratelin.data.models.attachment.chuncks

/**
 * Named by RemoteAttachmentDao's answers; nothing in the build reads its members yet.
 */
class PartList
