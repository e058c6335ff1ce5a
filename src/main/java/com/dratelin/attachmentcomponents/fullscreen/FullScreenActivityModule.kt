package com.dratelin.attachmentcomponents.fullscreen

import dagger.Module

/**
 * FullScreenActivity needs nothing beyond what its base activity is injected with.
 */
@Module
abstract class FullScreenActivityModule
