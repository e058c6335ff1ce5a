package com.dratelin.data.repositories.notification

class NotificationRepositoryImpl : NotificationRepository
