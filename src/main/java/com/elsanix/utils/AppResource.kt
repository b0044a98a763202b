package com.elsanix.utils

import android.content.res.Resources
import com.elsanix.App

/** The running app's resources. */
fun appResource(): Resources = App.instance.resources
