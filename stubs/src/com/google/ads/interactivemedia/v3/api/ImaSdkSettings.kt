/*
 * Stand-in for the IMA SDK's settings (com.google.ads.interactivemedia.v3), which no registry here serves.
 * The Blaze SDK only hands the app's settings on to the ads loader.
 */
package com.google.ads.interactivemedia.v3.api

open class ImaSdkSettings
