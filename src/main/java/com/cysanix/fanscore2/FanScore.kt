/*
 * Acts as the static entry point of the FanScore SDK: `init` stores the config and `Application`,
 * builds the Dagger component, starts each feature module and forwards tracker events to `Tracker`
 * broadcasts. The query methods then use the component and the feature repositories to decide, as
 * `Single<Boolean>`, whether MOTM or predictor content should be shown. `setClientId` writes one
 * id into the config and every feature module. The private helpers at the end adapt call sites to
 * the library signatures by renaming arguments. `init` has to run first, because reading any
 * `lateinit` field earlier throws `UninitializedPropertyAccessException`.
 */
package com.cysanix.fanscore2

import android.app.Application
import com.cysanix.fanscore2.di.DaggerFanScoreComponent
import com.cysanix.fanscore2.di.FanScoreComponent
import com.cysanix.fanscore2.di.FanScoreModule
import com.cysanix.fanscore2.ui.common.FanScoreConfig
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.betting.FanScoreBetting
import com.cysanix.fs.leaderboard.data.FanScoreLeaderboard
import com.cysanix.fs.leagues.FanScoreLeagues
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.fs.predictor.FanScorePredictor
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.settings.FanScoreSettings
import com.cysanix.fs.tracker.FanScoreTracker
import com.cysanix.fs.tracker.ScreenViewEvent
import com.cysanix.fs.tracker.ShareEvent
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastScreenView
import com.cysanix.tracker.core.models.BroadcastShare
import com.cysanix.tracker.core.models.Screen
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FanScore {

    companion object {

        /**
         * Set only by `init`; `fanscoreBarShouldShowMotm` and `isMotmAvailable` read it to reach
         * `pollsRepository()`.
         */
        lateinit var fanScoreComponent: FanScoreComponent
        lateinit var config: FanScoreConfig

        /**
         * The property already produces a JVM getter named `getFanScoreComponent`, so this
         * function needs another JVM name to avoid a platform declaration clash; Java callers use
         * `fanScoreComponentOf()`.
         */
        @JvmName("fanScoreComponentOf")
        fun getFanScoreComponent() = fanScoreComponent

        /**
         * Same clash as above, resolved with the JVM name `configOf`.
         */
        @JvmName("configOf")
        fun getConfig() = config

        lateinit var app: Application

        /**
         * Initialize the FanScore SDK
         * Must be called before any of the FanScore features can be used
         */
        fun init(config: FanScoreConfig, app: Application) {
            this.config = config
            this.app = app
            // Built before the feature modules are started, and later used by the poll queries.
            this.fanScoreComponent = DaggerFanScoreComponent.builder()
                .fanScoreModule(FanScoreModule(app))
                .build()

            FanScoreAuth.init(app, config.requireCountryOnSignUp)
            FanScorePredictor.init(app)
            FanScoreLeagues.init(app)
            // This line reads `FanScoreAuth.authRepository`, so it comes after
            // `FanScoreAuth.init`.
            FanScoreProfile.init(app, FanScoreAuth.authRepository)
            // Resolves to the private one-argument extension below, which adds the app version
            // name and an installation id.
            FanScoreNavigator.init(app)
            FanScoreSettings.init(app)
            FanScoreLeaderboard.init(app)
            // Resolves to the private extension below, which passes these as `bettingClient =
            // null` and `verifyOdds = false`.
            FanScoreBetting.init(app, preferences = null, debug = false)
            // Only `ScreenViewEvent` and `ShareEvent` are forwarded; other event types are
            // ignored.
            FanScoreTracker
                .onTrackingEvent()
                .subscribe({ event ->
                    if (event is ScreenViewEvent) {
                        // Built through the renaming helpers at the end, so `screenName` and
                        // `startedAt` become the `Screen` fields `name` and `startTime`.
                        Tracker.trackingBroadcaster.sendBroadcast(
                            BroadcastScreenView(
                                Screen(
                                    screenName = event.screenName,
                                    startedAt = event.startTime
                                ),
                                timeOnScreen = event.duration.toInt()
                            ))
                    } else if (event is ShareEvent) {
                        // Through the helper below, the event name becomes `name` and the content
                        // description becomes `contentDescription`, while `target` and `contentId`
                        // are sent as empty strings.
                        Tracker.trackingBroadcaster.sendBroadcast(
                            BroadcastShare(
                                shareCode = event.name,
                                shareDestination = "",
                                shareManner = "",
                                shareType = event.contentDescription
                            )
                        )
                    }
                }, {
                    // In Rx an `onError` ends the subscription, so after a logged error no further
                    // events are forwarded.
                    Timber.e(it)
                })
        }

        /**
         * Emits true when there is an active MOTM poll that the user has not answered yet.
         */
        fun fanscoreBarShouldShowMotm(): Single<Boolean> {
            // A poll counts as MOTM only if its `type` is one of these exact strings, and only the
            // first active match is checked.
            val types = listOf("MOTM", "MANUAL_MOTM", "HOME_TEAM_MOTM", "AWAY_TEAM_MOTM")
            return fanScoreComponent
                .pollsRepository()
                .getPolls()
                .flatMap { pollPagedList ->
                    val activePoll = pollPagedList.data.firstOrNull { poll ->
                        types.contains(poll.type) && poll.active
                    }
                    // True when no answer refers to the active poll; for example, an active poll
                    // with id 7 and answers for polls 3 and 7 give false.
                    if (activePoll != null) {
                        fanScoreComponent
                            .pollsRepository()
                            .getAnswers()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { pagedList -> (pagedList.data.firstOrNull { it.pollId == activePoll.id } == null) }
                    } else Single.just(false)
                }
        }

        /**
         * Emits true when there are predictor questions and
         * - the user is known to be signed out, or
         * - the user has not answered any of these questions
         */
        fun fanscoreBarShouldShowPredictor(): Single<Boolean> {
            // Questions are requested with `true` and drive both branches below.
            val predictorRepo = FanScorePredictor.predictorRepository
            return predictorRepo
                .getQuestions(true)
                .flatMap { predictorQuestions ->
                    if (FanScoreAuth.authRepository.userIsSignedIn().value != false) {
                        // Taken when `userIsSignedIn().value` is true or null, so only an explicit
                        // false uses the signed-out branch. The user and the current predictor
                        // config are zipped to fetch the summary for that user and season. With
                        // questions {1, 2} and answers only on question 5, no answer matches and
                        // the result is true.
                        FanScoreProfile
                            .profileRepository
                            .getUser()
                            .zipWith(
                                predictorRepo
                                    .getCurrentPredictorConfig()
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap { (user, config) ->
                                predictorRepo
                                    .getUserSummary(user.id.toString(), config.season.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map { userSummary ->
                                        (userSummary.answers.filter { answer ->
                                            predictorQuestions.any { it.id == answer.questionDetails.questionId }
                                        }.filter { answer ->
                                            predictorQuestions.any { it.id == answer.questionDetails.questionId }
                                        }.isEmpty()
                                                && predictorQuestions.isNotEmpty())
                                    }

                            }
                    } else {
                        // For a signed-out user, any question at all is enough.
                        Single.just(predictorQuestions.isNotEmpty())
                    }
                }
        }

        /**
         * Emits true when a MANUAL_MOTM poll is available:
         * - with a match id, a poll whose source is that match
         * - without one, a poll that is active or finished within the last hour
         */
        fun isMotmAvailable(matchId: String = ""): Single<Boolean> {
            // With the default empty `matchId`, the time-based branch is used.
            return fanScoreComponent.pollsRepository().getPolls()
                .map { pollPagedList ->
                    if (matchId.isNotEmpty()) {
                        // When matching by match id, the poll's `active` flag is not checked.
                        pollPagedList.data.any { poll ->
                            poll.type == "MANUAL_MOTM" && poll.sourceId == matchId
                        }
                    } else {
                        val motmPolls = pollPagedList.data.filter { it.type == "MANUAL_MOTM" }.toList()
                        // Filters to `MANUAL_MOTM` first, then accepts the first poll that is
                        // active or passes `finishedWithinOneHour` on its `validToDate`.
                        motmPolls.any { it.active || finishedWithinOneHour(it.validToDate) }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Sets the FanScore client id, which is also used as the sponsor file name
         */
        fun setClientId(clientId: String) {
            // `config` must already be set by `init`; the sponsor file name always takes the same
            // value as the client id.
            config.clientId = clientId
            config.sponsorFileName = clientId
            // Each call goes to a private extension below that assigns the module's `clientId`
            // property.
            FanScorePredictor.setClientId(clientId)
            FanScoreLeagues.setClientId(clientId)
            FanScoreSettings.setClientId(clientId)
            FanScoreLeaderboard.setClientId(clientId)
        }
    }
}

/**
 * A null `versionName` becomes an empty string; the third argument is the id that
 * `Installation.id` returns for the app's files directory.
 */
private fun FanScoreNavigator.init(app: Application) =
    init(app, app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "", com.belralin.icutils.utils.Installation.id(app.filesDir))

/**
 * Renames the arguments so that `preferences` feeds `bettingClient` and `debug` feeds
 * `verifyOdds`.
 */
private fun FanScoreBetting.init(app: Application, preferences: com.cysanix.fs.betting.BettingClient?, debug: Boolean) =
    init(app, bettingClient = preferences, verifyOdds = debug)

/**
 * These setters let `setClientId` use one call shape for all four modules.
 */
private fun FanScorePredictor.setClientId(id: String) { clientId = id }
private fun FanScoreLeagues.setClientId(id: String) { clientId = id }
private fun FanScoreSettings.setClientId(id: String) { clientId = id }
private fun FanScoreLeaderboard.setClientId(id: String) { clientId = id }

/**
 * Named arguments pick this helper over the model constructor and map `screenName`/`startedAt` to
 * `name`/`startTime`.
 */
private fun Screen(screenName: String, startedAt: Long) = Screen(name = screenName, startTime = startedAt)

/**
 * `timeOnScreen` maps to `screenDuration`.
 */
private fun BroadcastScreenView(screen: Screen, timeOnScreen: Int?) = BroadcastScreenView(screen = screen, screenDuration = timeOnScreen)

/**
 * The argument order differs from the field order: `shareManner` fills `contentId` and `shareType`
 * fills `contentDescription`.
 */
private fun BroadcastShare(shareCode: String, shareDestination: String, shareManner: String, shareType: String) =
    BroadcastShare(name = shareCode, target = shareDestination, contentDescription = shareType, contentId = shareManner)
