package com.dratelin.profile

import com.dratelin.core.BaseViewModel

/**
 * The profile screen's own view model: the screen only hosts its tabs, each with its own view
 * model, so it holds no state.
 */
class ProfileViewModel : BaseViewModel()
