package com.dratelin.callchildren.guardian

import com.dratelin.data.models.callchildren.ChildStudent

/**
 * A guardian's child on the call list.
 */
typealias Child = ChildStudent
