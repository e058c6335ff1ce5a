package com.dratelin.data.database

import com.dratelin.data.models.digitallibrary.Attachment

/**
 * A downloaded video is stored as the [Attachment] itself, in the offline_video table.
 */
typealias OfflineVideoDBItem = Attachment
