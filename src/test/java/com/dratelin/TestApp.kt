/*
 * Robolectric's application class for the tests; it differs from MyApplication only in putting
 * SoLoader in test mode.
 */
package com.dratelin

import com.facebook.soloader.SoLoader

/**
 * Named in robolectric.properties: SoLoader.init needs a native library folder that Robolectric
 * lacks, so it is put in test mode before the app starts.
 */
class TestApp : MyApplication() {
    override fun onCreate() {
        SoLoader.setInTestMode()
        super.onCreate()
    }
}
