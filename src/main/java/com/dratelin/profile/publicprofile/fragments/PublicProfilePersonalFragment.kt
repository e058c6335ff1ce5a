package com.dratelin.profile.publicprofile.fragments

import com.dratelin.core.Screen
import com.dratelin.profile.R

/**
 * The public profile's personal tab: the user's name, picture, school, score and contact data,
 * bound from the wrapper by BaseProfileFragment.
 */
@Screen("Public Profile Personal")
class PublicProfilePersonalFragment : BaseProfileFragment(R.layout.fragment_personal_public_profile)
