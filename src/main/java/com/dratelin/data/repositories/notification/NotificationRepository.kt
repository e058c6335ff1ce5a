package com.dratelin.data.repositories.notification

/**
 * The notifications of the signed-in user. The main screen takes it for its view model; the
 * notification list and its unseen count join it with the notifications feature.
 */
interface NotificationRepository
