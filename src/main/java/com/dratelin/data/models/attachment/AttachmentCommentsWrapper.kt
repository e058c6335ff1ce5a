package com.dratelin.data.models.attachment

/**
 * Named by RemoteAttachmentDao's answers; nothing in the build reads its members yet.
 */
class AttachmentCommentsWrapper
