/*
 * Declares one suspend call that fetches an announcement by id, wrapped in a BaseWrapper.
 */
package com.dratelin.data.repositories.announcements

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.announcements.Announcement

/**
 * The school's announcements.
 */
interface AnnouncementsRepository {
    suspend fun getAnnouncementDetails(id: String?): BaseWrapper<Announcement>
}
