package com.ixsafen.blazesdk;

/**
 * Represents the state of the quiz answer.
 *
 * @property CORRECT represents state when quiz answer is correct.
 * @property WRONG represents state when quiz answer is wrong.
 * @property DEFAULT represents state when quiz answer is default.
 * @property SELECTION represents state when quiz answer is selected.
 */
public enum QuizAnswerState {
  /**
   * Ordinals follow declaration order, so SELECTION is 2 and DEFAULT is 3.
   */
  CORRECT,
  WRONG,
  SELECTION,
  DEFAULT;
  
  QuizAnswerState() {
  }
}
