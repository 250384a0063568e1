/*
 * Checks the predictor repository in the games test environment. It covers the current config and
 * open questions, answers saved for the signed-in fan and scored against results, and answers that
 * are refused. Each call returns an Rx type read with blockingGet or test(), so every check runs
 * synchronously on the test thread. Tests that post answers call signIn first.
 */
package com.cysanix.fs.predictor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cysanix.fs.FanScoreGamesTestEnv
import com.cysanix.fs.predictor.domain.question.Question
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en-rGB") // a fan in the UK, where betting content may show
class PredictorRepositoryTest {

    /**
     * A getter, so each use reads the repository set up for the current test.
     */
    private val repository get() = FanScorePredictor.predictorRepository

    @Before
    fun setUp() = FanScoreGamesTestEnv.start(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = FanScoreGamesTestEnv.stop()

    @Test
    fun loadsTheActiveRoundsAndOpenQuestions() {
        val config = repository.getCurrentPredictorConfig().blockingGet()
        assertEquals("2025", config.season.id)
        assertEquals(listOf("1", "2"), config.competition.rounds.map { it.id })

        // Only q3 and q4 come back as open. q1 is not among them, and the refusal test posts to
        // it.
        val questions = repository.getQuestions().blockingGet()
        assertEquals(listOf("q3", "q4"), questions.map { it.id })
        assertEquals(listOf(Question.Type.MATCH_WINNER, Question.Type.FIRST_SCORER), questions.map { it.type })
        // Options keep the order they come in, with DRAW between the two team ids.
        assertEquals(listOf("t3", "DRAW", "t1"), questions[0].options.map { it.id })
    }

    @Test
    fun savedPredictionsAreScoredAgainstResults() {
        FanScoreGamesTestEnv.signIn()
        // A fresh answer stays PENDING until its match has a result.
        val answer = repository.postAnswer("q3", "t1").blockingGet()
        assertEquals("PENDING", answer.status)

        // For fan 1, q1 counts as one correct answer and the q3 answer just posted counts as one
        // pending.
        val user = repository.getUserSummary("1", "2025").blockingGet()
        assertEquals(1, user.summary.correct)
        assertEquals(1, user.summary.pending)
        assertEquals(setOf("q1", "q3"), user.answers.map { it.questionDetails.questionId }.toSet())
        // fan 3 called both round 1 results right
        val rival = repository.getUsersSummary(listOf("3", "4"), "2025").blockingGet()
        // Summaries come back in the order the ids were asked for: fan 3 first, with 2 correct,
        // then fan 4 with 1.
        assertEquals(listOf(2, 1), rival.map { it.summary.correct })
        assertEquals(1, rival[0].summary.stars)
    }

    @Test
    fun aClosedQuestionOrUnknownOptionIsRefused() {
        FanScoreGamesTestEnv.signIn()
        // errors().single() requires exactly one error. A closed question (q1) and an option q3
        // does not offer (t2 is not among t3, DRAW, t1) both give HTTP 400.
        val closed = repository.postAnswer("q1", "t1").test().errors().single()
        assertEquals(400, (closed as HttpException).code())
        val unknown = repository.postAnswer("q3", "t2").test().errors().single()
        assertEquals(400, (unknown as HttpException).code())
    }
}
