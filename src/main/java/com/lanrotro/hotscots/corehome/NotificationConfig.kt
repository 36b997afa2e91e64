/*
 * Pairs a notification type with a location string to describe one notification setting.
 */
package com.lanrotro.hotscots.corehome

data class NotificationConfig(val notificationType: NotificationType, val location: String)
