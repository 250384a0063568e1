/*
 * Looks up the device's country code by chaining Google Play services location calls with reverse
 * geocoding, and reports the outcome through success and failure callbacks. getCountryCode calls
 * getLocation, which first checks the location settings, then tries the cached last location, and
 * falls back to a one-shot update request when nothing is cached. The settings prompt and both
 * error helpers share one flag, shouldPromptForLocation, so only the first problem is reported as
 * actionable and later ones come back as an ignorable error.
 */
package com.cysanix.video.stream.core

import android.Manifest
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.cysanix.video.stream.core.data.main.MainStreamContract
import java.util.concurrent.Executors
import timber.log.Timber

object ICLocationManager {

    /**
     * Starts true and is set false after the first settings dialog, location error or permission
     * error. Nothing here sets it back to true, so only the first such event gets the actionable
     * exception and later ones get LocationErrorIgnoreException.
     */
    private var shouldPromptForLocation = true

    /**
     * Runs the settings-check success listener on one background thread, so the chain into
     * getLastLocation starts off the caller's thread.
     */
    private val settingsExecutor = Executors.newSingleThreadExecutor()

    fun getCountryCode(
        activity: Activity,
        onSuccess: (String) -> Unit,
        onFailure: (throwable: Throwable) -> Unit
    ) {
        // The lambda receives a non-null Location, either the cached fix or a fresh update.
        // Failures from any step go to onFailure.
        getLocation(activity, { location ->
            val geocoder = Geocoder(activity)
            // Any geocoder exception becomes an empty list, which then takes the same
            // onLocationError path as a location with no address.
            val list: List<Address> = try {
                // Only one result is requested, so the first address decides the country.
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
            } catch (t: Throwable) {
                listOf()
            }

            if (list.isNotEmpty()) {
                val countryCode = list.first().countryCode
                onSuccess(countryCode)
            } else {
                onLocationError(onFailure)
            }
        }, onFailure)
    }

    private fun getLocation(
        activity: Activity,
        onSuccess: (location: Location) -> Unit,
        onFailure: (throwable: Throwable) -> Unit
    ) {
        val locationRequest = LocationRequest()
        locationRequest.run {
            // Asks for updates about every 10 seconds, no faster than every 5, at balanced power
            // accuracy. requestLocationUpdates builds the same request, so the settings check
            // matches the request made later.
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val settingsClient = LocationServices.getSettingsClient(activity)
        val task = settingsClient.checkLocationSettings(builder.build())

        task.addOnSuccessListener((settingsExecutor), object : OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
                Timber.d(locationSettingsResponse.toString())
                // Settings are adequate here, so the cached fix is tried first; a null cache falls
                // through to a fresh update request.
                getLastLocation(activity, { location ->
                    if (location != null) {
                        onSuccess(location)
                    } else {
                        requestLocationUpdates(activity, onSuccess, onFailure)
                    }
                }, onFailure)
            }
        })

        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(exception: Exception) {
                // A resolvable failure shows the system settings dialog only while the flag is
                // true. After that, and for any other failure, the caller gets onLocationError.
                if (exception is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // only once until the prompt flag is reset.
                        if (shouldPromptForLocation) {
                            // The request code is returned to the activity's result callback. This
                            // object does not wait for that result, so this request ends here
                            // without calling either onSuccess or onFailure.
                            exception.startResolutionForResult(
                                activity,
                                1001
                            )
                            shouldPromptForLocation = false
                        } else {
                            onLocationError(onFailure)
                        }
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Report the error.
                        onLocationError(onFailure)
                    }
                } else {
                    onLocationError(onFailure)
                }
            }
        })
    }

    internal fun getLastLocation(
        activity: Activity,
        onSuccess: (Location?) -> Unit,
        onFailure: (throwable: Throwable) -> Unit
    ) {
        // Only coarse location permission is checked. Without it the caller gets a permission
        // error, subject to the shared flag, and no lookup is made.
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            onLocationPermissionError(onFailure)
            return
        }
        // The application context is used here rather than the activity. The cached location can
        // be null when no fix has been recorded, and the caller handles that case.
        LocationServices.getFusedLocationProviderClient(ICStreamVideo.app.applicationContext)
            .lastLocation
            .addOnSuccessListener(object : OnSuccessListener<Location?> {
                override fun onSuccess(location: Location?) {
                    onSuccess(location)
                }
            })
            .addOnFailureListener(object : OnFailureListener {
                override fun onFailure(it: Exception) {
                    onFailure(it)
                }
            })
    }

    internal fun requestLocationUpdates(
        activity: Activity,
        onSuccess: (location: Location) -> Unit,
        onFailure: (throwable: Throwable) -> Unit
    ) {
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            onLocationPermissionError(onFailure)
            return
        }

        val client = LocationServices.getFusedLocationProviderClient(activity)

        val locationRequest = LocationRequest()
        locationRequest.run {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

        client.requestLocationUpdates(locationRequest, object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // The callback removes itself on the first result, so this acts as a one-shot
                // request. If that result has no last location, neither onSuccess nor onFailure is
                // called.
                client.removeLocationUpdates(this)
                locationResult.lastLocation?.let { onSuccess(it) }
            }

            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                super.onLocationAvailability(locationAvailability)
                Timber.d(locationAvailability.toString())
            }
        }, null)
    }

    internal fun onLocationError(
        onFailure: (throwable: Throwable) -> Unit
    ) {
        // The first error yields LocationErrorException and clears the flag. For example, a
        // geocoder failure followed later by a settings failure gives LocationErrorException and
        // then LocationErrorIgnoreException.
        if (shouldPromptForLocation) {
            onFailure(MainStreamContract.LocationErrorException())
            shouldPromptForLocation = false
        } else {
            onFailure(MainStreamContract.LocationErrorIgnoreException())
        }
    }

    private fun onLocationPermissionError(
        onFailure: (throwable: Throwable) -> Unit
    ) {
        // Follows the same flag rule as onLocationError, but the first report is
        // LocationPermissionRequiredException. Because the flag is shared, a permission error that
        // comes after a location error is already reported as ignorable.
        if (shouldPromptForLocation) {
            onFailure(MainStreamContract.LocationPermissionRequiredException())
            shouldPromptForLocation = false
        } else {
            onFailure(MainStreamContract.LocationErrorIgnoreException())
        }
    }
}
