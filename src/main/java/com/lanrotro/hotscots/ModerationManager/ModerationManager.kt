package com.lanrotro.hotscots.ModerationManager

/**
 * Moderation of a post's text before it is published. The details sheet holds one while it is
 * open; the moderation service it would ask is not part of this app, and nothing calls it yet.
 */
class ModerationManager
