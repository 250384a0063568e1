/*
 * Base activity that inflates its ViewBinding through the constructor lambda, shows its root, and
 * applies the SDK's forced layout direction to the base context.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * BindingActivity - Base Activity class for binding views.
 *
 * @param bindingInflater lambda function for inflating ViewBinding layouts.
 *
 */
abstract class BindingActivity<T : ViewBinding> constructor(
    private val bindingInflater: (LayoutInflater) -> T
) : AppCompatActivity() {

    /**
     * Assigned only in onCreate; reading it earlier, or after inflation failed, throws.
     */
    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        // Failures, even from super.onCreate, go to the global catcher, so binding may stay unset.
        runCatching {
            super.onCreate(savedInstanceState)
            binding = bindingInflater.invoke(layoutInflater)
            setContentView(binding.root)
        }.getOrElse { ex -> BlazeSDK.globalThrowableCatcher(ex, null) }
    }

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(DeviceUtils.getLayoutDirectionContext(newBase, BlazeSDK.forceLayoutDirection))
    }
}
