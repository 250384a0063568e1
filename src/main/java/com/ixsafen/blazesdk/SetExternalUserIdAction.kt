/*
 * Switches the SDK to a new external user id and reports the outcome through the callback. If the
 * adjusted id equals the current one, it succeeds at once. Otherwise it cancels and clears the
 * tracked tasks and clears local data, then refreshes the token for the new id. On success it
 * refreshes widgets and user data and launches the init sequence.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.models.BlazeResult
import kotlinx.coroutines.launch

internal class SetExternalUserIdAction(
    private val externalId: String,
    private val callback: ((BlazeResult<Unit>) -> Unit)
) : suspend () -> Unit {
    override suspend fun invoke() {
            try {
                val currentExternalUserID = AuthManager.currentExternalUserId()
                val proposedExternalUserID =
                    BlazeSDK.getModifiedProposedExternalUserID(externalId)

                // The proposed id is first passed through getModifiedProposedExternalUserID, so
                // the comparison uses the adjusted form.
                if (currentExternalUserID.equals(proposedExternalUserID)) {
                    callback(BlazeResult.Success(Unit))
                    return
                }

                // Pending jobs are cancelled and the list is emptied before any user data changes.
                // This keeps old work from running under the new user.
                for (task in ScopeProvider.tasks) {
                    task.job?.cancel()
                }
                ScopeProvider.tasks.clear()

                // A failed clear stops the switch before the token refresh is attempted.
                when (SyncDependencies.networkClient.clearLocalDataIfNeeded()) {
                    is FailureResult -> {
                        callback(BlazeResult.Error(message = "Failed To set external id"))
                        return
                    }
                    else -> {}
                }

                when (ExceptionMapper.safeApiCall(
                    block = TokenRefreshLambda2(proposedExternalUserID)
                )) {
                    is SuccessResult -> {
                        // Widgets are refreshed and the init sequence is launched before the
                        // success callback. The init sequence runs on its own in
                        // ScopeProvider.scope.
                        BlazeSDK.refreshWidgetAndGetUserData()
                        ScopeProvider.scope.launch(block = InitSequenceLambda())
                        callback(BlazeResult.Success(Unit))
                        return
                    }
                    is FailureResult -> {
                        callback(BlazeResult.Error(message = "Failed To set external id"))
                        return
                    }
                    else -> {}
                }
            } catch (e: Throwable) {
                // Any throwable in the steps above is passed to the global catcher first, then
                // reported to the caller as an error.
                BlazeSDK.globalThrowableCatcher(e, null)
                callback(BlazeResult.Error(message = "Failed To set external id"))
                return
            }
    }
}
