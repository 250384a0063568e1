/*
 * Wraps the leagues network service so that each call first gets an auth token, then sends the
 * request on the IO scheduler and delivers mapped League domain objects on the UI scheduler.
 * Listing leagues also needs the current predictor config, which supplies the competition and
 * season ids. Create, join and update turn some HTTP failures into league-specific exceptions. The
 * private extensions at the end pass positional arguments on to the service's named parameters.
 */
package com.cysanix.fs.leagues.data

import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.leagues.FanScoreLeagues
import com.cysanix.fs.leagues.data.exception.LeagueNameAlreadyExistsException
import com.cysanix.fs.leagues.data.exception.LeagueNotFoundException
import com.cysanix.fs.leagues.data.model.JoinLeagueRequestBody
import com.cysanix.fs.leagues.data.model.LeagueRequestBody
import com.cysanix.fs.leagues.data.network.LeaguesService
import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.predictor.data.PredictorRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import retrofit2.HttpException

class LeaguesRepository(
  internal val leaguesService: LeaguesService,
  private val authRepository: AuthRepository,
  private val predictorRepository: PredictorRepository,
  internal val ioScheduler: Scheduler,
  internal val uiScheduler: Scheduler
) {

  fun getLeagues(): Single<List<League>> {
    // The zip waits for both the token and the config, and fails if either one fails. Here
    // subscribeOn comes after the zip and flatMap, so both sources are also subscribed on
    // ioScheduler. The final map runs on the UI scheduler.
    return Singles.zip(
      authRepository.getAuthToken(),
      predictorRepository.getCurrentPredictorConfig()
    )
      .flatMap { (token, predictorConfig) ->
        leaguesService.getLeagues(token,
          predictorConfig.competition.id,
          clientId = FanScoreLeagues.clientId,
          predictorId = predictorConfig.season.id)
      }
      .subscribeOn(ioScheduler)
      .observeOn(uiScheduler)
      .map { it.data.map { League.from(it) } }
  }

  fun createLeague(name: String): Single<League> {
    return authRepository.getAuthToken()
      .flatMap { token ->
        leaguesService.createLeague(token,
          clientId = FanScoreLeagues.clientId,
          leagueBody = LeagueRequestBody(name))
          .subscribeOn(ioScheduler)
          .observeOn(uiScheduler)
          .map { League.from(it.data) }
          .onErrorResumeNext { throwable ->
            if (leagueAlreadyExists(throwable))
              // The original HttpException is replaced, so its status and body are not carried by
              // the new exception.
              Single.error(LeagueNameAlreadyExistsException())
            else
              Single.error(throwable)
          }
      }
  }

  private fun leagueAlreadyExists(throwable: Throwable): Boolean {
    if (throwable is HttpException) {
      // Reading an OkHttp error body consumes it, so later error handlers cannot read it again.
      val error = throwable.response()?.errorBody()?.string()

      // The match is case-sensitive. A body such as {"message":"name already exists"} returns
      // true, but "Already Exists" falls through to false.
      if (error?.contains("already exists") == true) {
        return true
      }
    }

    return false
  }

  fun joinLeague(leaguePin: String): Single<League> {
    return authRepository.getAuthToken()
      .flatMap { token ->
        leaguesService.joinLeague(token, JoinLeagueRequestBody(leaguePin))
          .subscribeOn(ioScheduler)
          .observeOn(uiScheduler)
          .map { League.from(it.data) }
          .onErrorResumeNext { throwable ->
            if (leagueDoesntExist(throwable))
              Single.error(LeagueNotFoundException())
            else
              Single.error(throwable)
          }
      }
  }

  private fun leagueDoesntExist(throwable: Throwable): Boolean {
    // Only a 404 response maps to not found. Any other status, such as 400, is passed on
    // unchanged.
    return if (throwable is HttpException && throwable.response()?.code() == 404) {
      true
    } else {
      false
    }
  }

  /**
   * Renaming uses the same "already exists" check as creation, so a clashing name gives
   * LeagueNameAlreadyExistsException.
   */
  fun updateLeague(name: String, leagueId: String): Single<League> {
    return authRepository.getAuthToken()
      .flatMap { token ->
        leaguesService.updateLeague(token, leagueId, LeagueRequestBody(name))
          .subscribeOn(ioScheduler)
          .observeOn(uiScheduler)
          .map { League.from(it.data) }
          .onErrorResumeNext { throwable ->
            if (leagueAlreadyExists(throwable))
              Single.error(LeagueNameAlreadyExistsException())
            else
              Single.error(throwable)
          }
      }

  }
}

/**
 * predictorId is forwarded as the service's season parameter; getLeagues passes the predictor
 * config's season id here.
 */
private fun LeaguesService.getLeagues(bearerToken: String, compId: String, clientId: String, predictorId: String) =
  getLeagues(bearerToken, compId, clientId = clientId, season = predictorId)

private fun LeaguesService.createLeague(bearerToken: String, clientId: String, leagueBody: LeagueRequestBody) =
  createLeague(bearerToken, clientId = clientId, leagueRequestBody = leagueBody)
