/*
 * Fulfils the announcements repository by passing the id straight to the remote DAO and returning
 * its wrapper. There is no caching or mapping, and a null id is passed on unchanged.
 */
package com.dratelin.data.repositories.announcements

import com.dratelin.data.daos.announcements.RemoteAnnouncementsDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.announcements.Announcement

class AnnouncementsRepositoryImpl(
    private val remoteAnnouncementsDao: RemoteAnnouncementsDao
) : AnnouncementsRepository {

    override suspend fun getAnnouncementDetails(id: String?): BaseWrapper<Announcement> {
        return remoteAnnouncementsDao.getAnnouncementDetails(id)
    }
}
