package com.dratelin.data.extensions

/**
 * Extension function to convert boolean value
 * into int. if the _this_ is true, it [toInt] will
 * return 1. if the _this_ is false or null, it [toInt] will
 * return 0.
 *
 * @receiver [Boolean] the value that you want to convert.
 * @return [Int] 1 if the value is true, 0 otherwise.
 */
fun Boolean?.toInt(): Int {
    // A null receiver counts as false, so null and false both become 0.
    return if (this == true) {
        1
    } else {
        0
    }
}

/**
 * Extension function to convert int value
 * into boolean. if the value equals to 1
 * the function will return true, otherwise
 * the function will return false.
 *
 * @receiver [Int] the value that you want to convert.
 * @return [Boolean] true if the value equals to 1, false otherwise.
 */
fun Int?.toBoolean(): Boolean {
    // Only exactly 1 is true. Null, 0, 2 and negative values all become false.
    return this != null && this == 1
}
