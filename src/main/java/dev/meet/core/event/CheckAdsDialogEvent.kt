package dev.meet.core.event

/**
 * EventBus event: Asks the main screen to check for an ad dialog to show.
 */
class CheckAdsDialogEvent
