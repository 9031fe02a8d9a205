/*
 * Keeps the Application in a static field when it starts, so code without a Context can still
 * reach one.
 */
package com.valbetia.admin

import android.app.Application

/**
 * Holds the application context for the stores that are called without one.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /**
         * Set in onCreate; reading it before Application.onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }
}
