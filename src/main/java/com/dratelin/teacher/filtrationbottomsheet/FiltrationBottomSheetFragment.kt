package com.dratelin.teacher.filtrationbottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The teacher's assignments filtration sheet, the destination of the list's filtration action.
 */
class FiltrationBottomSheetFragment : BottomSheetDialogFragment()
